/*
 * Reads every audio entry in the device's external media store as a title and file path, wraps
 * each pair in a Music, and sorts the list so entries whose letter is "#" come after all others,
 * each group ordered by pinyin. Callers share one instance made through instance(), which keeps
 * the application context used for the query.
 */
package com.soltevio.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MusicListGetter {

	private static final String TAG = MusicListGetter.class.getName();
	// 定义一个Context
	private Context context;
	// 定义一个ContentResolver
	private ContentResolver contentResolver;
	/**
	 * Set once by instance(); the context passed on the first call fixes the instance for the rest
	 * of the process.
	 */
	private static MusicListGetter musicListGetter;
	// 定义一个String数组用来指定要查询的列
	private String[] projection = {
			MediaStore.Audio.Media.TITLE,
			MediaStore.Audio.Media.DATA
	};

	private MusicListGetter(Context context) {
		this.context = context.getApplicationContext();
		this.contentResolver = context.getContentResolver();
	}

	public static MusicListGetter instance(Context context) {
		if(null == musicListGetter) {
			// The outer null check skips locking once the instance exists; the inner one stops two
			// threads that both saw null from each building an instance.
			synchronized (MusicListGetter.class){
				if(null == musicListGetter) {
					musicListGetter = new MusicListGetter(context);
				}
			}
		}
		return musicListGetter;
	}

	// 获取手机本地音乐
	public ArrayList<Music> getLocalMusicList() {
		ArrayList<Music> musicList = new ArrayList<Music>();
		ContentResolver cr = this.context.getContentResolver();
		// 获得所有的音乐
		Cursor cursor = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null,
				null);
		if(cursor == null) {
			return musicList;
		}
		// No rows still closes the cursor and gives back an empty list.
		if (!cursor.moveToFirst()) {
			cursor.close();
			return musicList;
		}
		// 获得音乐标题和路径
		int nameIdx = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
		int pathIdx = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
		do {
			String name = cursor.getString(nameIdx); // 歌曲名字
			String path = cursor.getString(pathIdx); // 歌曲路径

			Music music = new Music(name, path);
			musicList.add(music);
		} while (cursor.moveToNext());
		cursor.close();
		Collections.sort(musicList, new Comparator<Music>() {

			@Override
			public int compare(Music arg0, Music arg1) {
				// When both entries are "#" or neither is, they compare by pinyin; otherwise the
				// "#" one sorts after, e.g. ("#", "A") returns 1.
				if(arg0.letter.equals("#") && arg1.letter.equals("#")) {
					return arg0.pinyin.compareTo(arg1.pinyin);
				}else if(!arg0.letter.equals("#") && !arg1.letter.equals("#")){
					return arg0.pinyin.compareTo(arg1.pinyin);
				}else if(arg0.letter.equals("#")){
					return 1;
				}
				return -1;
			}
		});
		return musicList;

}
}
