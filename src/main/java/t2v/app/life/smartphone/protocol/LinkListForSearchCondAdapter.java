/*
 * Binds LinkInfo search results to rows with an image, a name and two detail lines taken from
 * info4 and info5. The name follows the device language, and every text view is set or cleared on
 * each call because rows are recycled.
 */
package t2v.app.life.smartphone.protocol;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import t2v.app.life.smartphone.R;
import t2v.app.life.smartphone.com.CommUtil;
import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.com.LinkInfo;

public class LinkListForSearchCondAdapter extends BaseAdapter{
	
	Context mContext ;
	Activity mAct;
	LayoutInflater inflater;
	ArrayList<LinkInfo> arSrc; // 목록 데이터
	int layout;	
	
	public LinkListForSearchCondAdapter(Context context, int alayout, ArrayList<LinkInfo> aarSrc){
		
		mContext = context;
		// The context must be an Activity; it is cast here and later passed to the language lookup
		// and the image loader.
		mAct = (Activity)context;
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		arSrc = aarSrc;
		layout = alayout;

	}

	@Override
	public int getCount() {
		if(arSrc == null)
			return 0;
		return arSrc.size(); 
	}

	@Override
	public Object getItem(int position) {		
		// Returns the link id, the same value as getItemId, not the LinkInfo itself.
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
		
		ImageView iv = (ImageView)convertView.findViewById(R.id.phone_img);
		TextView phoneName = (TextView)convertView.findViewById(R.id.phone_spec_1);
		TextView phoneSpec2 = (TextView)convertView.findViewById(R.id.phone_spec_2);
		TextView phoneSpec3 = (TextView)convertView.findViewById(R.id.phone_spec_3);
		
		// Null or whitespace-only values become an empty string, so a reused row does not keep old
		// text.
		if(arSrc.get(position).getLinkInfo4() == null || arSrc.get(position).getLinkInfo4().trim().equals("")){
			phoneSpec2.setText("");
		}else{
			phoneSpec2.setText(arSrc.get(position).getLinkInfo4());	
		}
		
		if(arSrc.get(position).getLinkInfo5() == null || arSrc.get(position).getLinkInfo5().trim().equals("")){
			phoneSpec3.setText("");
		}else{
			phoneSpec3.setText(arSrc.get(position).getLinkInfo5());	
		}

		// Korean shows the link name; other languages show info1.
		if(CommUtil.getLanguageInfo(mAct).equals("ko")){
			phoneName.setText(arSrc.get(position).getLinkName());
		}else{
			phoneName.setText(arSrc.get(position).getLinkInfo1());
		}
		
		LinkApp.getImage(mAct, LinkApp.getImageUrl(arSrc.get(position).getImageUrl()), iv, "T");
		
		return convertView;
	}
}
