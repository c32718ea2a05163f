/*
 * Binds LinkInfo news records to list rows that show a title, a formatted registration date and a
 * second info line. An image is shown only when the adapter's news type equals LINK_NEWS_TYPE_I.
 * addItem appends more records to the same list and refreshes the view.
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
import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.com.LinkInfo;

public class LinkListForNewsAdapter extends BaseAdapter {
		
	Context g_context ;
	Activity g_act;
	LinkDBAdapter g_db;
	LayoutInflater inflater;
	ArrayList<LinkInfo> arSrc; // 목록 데이터
	int layout;
	/**
	 * A default only; the constructor replaces it with the newsType argument.
	 */
	String gNewsType = "T";
	

	public LinkListForNewsAdapter(Context context, int alayout,
			ArrayList<LinkInfo> aarSrc, String newsType, LinkDBAdapter db){
		g_context = context;
		g_act = (Activity)context;
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		arSrc = aarSrc;
		layout = alayout;
		gNewsType = newsType;
		g_db = db;
	}

	@Override
	public int getCount() {
		if(arSrc == null)
			return 0;
		return arSrc.size(); 
	}

	@Override
	public Object getItem(int position) {		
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
		
		// Other news types never touch the image views, so their layout decides what appears
		// there.
		if(gNewsType.equals(LinkApp.LINK_NEWS_TYPE_I)){
			ImageView iv = (ImageView)convertView.findViewById(R.id.news_img);
			LinearLayout newsImgLayout = (LinearLayout)convertView.findViewById(R.id.layout_news_img);
	        /* 이미지 정보가 없을 경우 레이아웃 숨김 처리 */
			LinkApp.getImage(g_act, LinkApp.getImageUrl(arSrc.get(position).getImageUrl()), iv, "T");
			
	        // The image area is hidden when no drawable is set on the view by the time getImage
	        // returns.
	        if(iv.getDrawable() == null) {
	        	newsImgLayout.setVisibility(View.GONE);
	        	iv.setVisibility(View.GONE);
	        }			
		}
		
		TextView phoneName = (TextView)convertView.findViewById(R.id.phone_news);
		phoneName.setText(arSrc.get(position).getLinkName());
		
		TextView regDate = (TextView)convertView.findViewById(R.id.reg_date);
		String rDate = arSrc.get(position).getLinkInfo1();
		
		if(rDate == null || rDate.equals(""))
			regDate.setText("");
		else{
			// An 8-character value is split into 4, 2 and 2 characters joined by dots, so 12345678
			// becomes 1234.56.78; values of any other length are shown unchanged.
			if(rDate.length() == 8)
				regDate.setText(rDate.substring(0, 4) + "."+ rDate.substring(4, 6) + "." + rDate.substring(6, 8));
			else
				regDate.setText(rDate);
		}
		
		TextView phoneInfo2 = (TextView) convertView.findViewById(R.id.phone_info2);  
		String info2 = arSrc.get(position).getLinkInfo2();
		
		if(info2 == null || info2.equals(""))
			phoneInfo2.setText("");
		else 
			phoneInfo2.setText(info2);
		
		
		return convertView;
	}
	
	/**
	 * Appends to the list passed to the constructor, so the caller's list grows too; that list
	 * must not be null.
	 */
	public void addItem(ArrayList<LinkInfo> aList)
	{
		for(int i=0; i<aList.size(); i++)
		{
			this.arSrc.add(aList.get(i));
		}
		
		// 반드시 호출해주어야 getCount() 등의 호출 시 size를 다시 불러옴
		notifyDataSetChanged();
	}
}
