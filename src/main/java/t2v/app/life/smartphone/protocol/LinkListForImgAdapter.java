/*
 * Binds a list of LinkInfo records to rows built from one layout, showing an image, a name and two
 * detail lines, plus a 1-based rank badge in ranking mode. Rows are recycled, so getView sets or
 * clears every field on each call.
 */
package t2v.app.life.smartphone.protocol;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import t2v.app.life.smartphone.R;
import t2v.app.life.smartphone.com.CommUtil;
import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.com.LinkInfo;

public class LinkListForImgAdapter extends BaseAdapter{
		
	Context g_context ;
	Activity g_act;
	LinkDBAdapter g_db;
	LayoutInflater inflater;
	ArrayList<LinkInfo> arSrc; // 목록 데이터
	int layout;
	boolean g_isRank = false;

	/**
	 * The context must be an Activity, because it is cast here and later used for the language
	 * check and image loading.
	 */
	public LinkListForImgAdapter(Context context, int alayout,
			ArrayList<LinkInfo> aarSrc, LinkDBAdapter db, boolean isRank){
		g_context = context;
		g_act = (Activity)context;
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		arSrc = aarSrc;
		layout = alayout;
		g_db = db;
		g_isRank = isRank;
	}


	@Override
	public int getCount() {
		if(arSrc == null)
			return 0;
		return arSrc.size(); 
	}

	@Override
	public Object getItem(int position) {		
		// Returns the link id rather than the LinkInfo, the same value as getItemId.
		return arSrc.get(position).getLinkId();
	}

	@Override
	public long getItemId(int position) {
		return arSrc.get(position).getLinkId();	
	}
    
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(layout, parent, false);
		}
		
		LinearLayout llRankCount = (LinearLayout) convertView.findViewById(R.id.layout_ranking_number);
		TextView tRank = (TextView)convertView.findViewById(R.id.t_ranking_number);
		if(g_isRank){
			llRankCount.setVisibility(View.VISIBLE);
			// The rank is the position plus one, so the first row shows 1.
			tRank.setText(Integer.toString(position + 1));
		}else{
			llRankCount.setVisibility(View.GONE);	
		}
		
		ImageView iv = (ImageView)convertView.findViewById(R.id.phone_img);
		TextView phoneName = (TextView)convertView.findViewById(R.id.phone_spec_1);
		TextView phoneSpec2 = (TextView)convertView.findViewById(R.id.phone_spec_2);
		TextView phoneSpec3 = (TextView)convertView.findViewById(R.id.phone_spec_3);
		
		
		// Rows whose info29 is "5" show only info20 in the second line and leave the third empty;
		// other rows show info17 in ranking mode or info4 otherwise, then info5.
		if(arSrc.get(position).getLinkInfo29().equals("5")){
			// 정보29가 "5"일 경우 정보20의 데이터만 표시함
			String gift = arSrc.get(position).getLinkInfo20();
			if(gift == null || gift.trim().equals("")){
				phoneSpec2.setText("");
			}else{
				phoneSpec2.setText(gift);	
			}
			
			phoneSpec3.setText("");
		}else{
			String retailerStr = "";
			if(g_isRank){
				// 랭킹일 경우 정보17 출력
				retailerStr = arSrc.get(position).getLinkInfo17();
			}else{
				// 그 외에는 정보4 출력
				retailerStr = arSrc.get(position).getLinkInfo4();
			}
			
			// Null or blank text is set to an empty string explicitly, so a recycled row does not
			// keep the previous row's text.
			if(retailerStr == null || retailerStr.trim().equals("")){
				phoneSpec2.setText("");
			}else{
				phoneSpec2.setText(retailerStr);	
			}
			
			if(arSrc.get(position).getLinkInfo5() == null || arSrc.get(position).getLinkInfo5().trim().equals("")){
				phoneSpec3.setText("");
			}else{
				phoneSpec3.setText(arSrc.get(position).getLinkInfo5());	
			}			
		}
		
		// A Korean locale shows the link name; any other language shows info1 instead.
		if(CommUtil.getLanguageInfo(g_act).equals("ko")){
			phoneName.setText(arSrc.get(position).getLinkName());
		}else{
			phoneName.setText(arSrc.get(position).getLinkInfo1());
		}
		
		LinkApp.getImage(g_act, LinkApp.getImageUrl(arSrc.get(position).getImageUrl()), iv, "T");
		
		return convertView;
	}
}
