/*
 * Turns every row of the scrap table, read through the adapter's unfiltered cursor, into ScrapItem
 * objects in the cursor's newest-first order, then closes the cursor.
 */
package t2v.app.life.smartphone.protocol;

import android.database.Cursor;

import java.util.ArrayList;

import t2v.app.life.smartphone.com.ScrapItem;

public class DataListAdapter {
	
	public static ArrayList<ScrapItem> getFavoriteList(FavorDBAdapter favorDB)
	{
		ArrayList<ScrapItem> favorites = new ArrayList<ScrapItem>();
		Cursor cur = favorDB.getAllFavorCursor();
		
		if(cur != null && cur.getCount() > 0)
		{
			if(cur.moveToFirst())
			{
				do{				
					
					favorites.add(new ScrapItem( cur.getInt(favorDB.getIdxFavorId()),
										  cur.getString(favorDB.getIdxFavorName()),
										  cur.getInt(favorDB.getIdxFavorCatId()),
										  cur.getLong(favorDB.getIdxCreDate())
										  ));
				}while(cur.moveToNext());
			}
		}
		else
		{
			// An empty table yields null rather than an empty list, so callers must check for
			// null.
			favorites = null;
		}
		cur.close();
		
		return favorites;
	}
}
