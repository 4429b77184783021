/*
 * Plays word or sentence pronunciation audio, keeping each clip on external storage and
 * downloading it first when it is absent. downAndPlaySound maps the URL to a local path in the
 * shared filePath field, then either plays at once or plays from the download's success callback;
 * playSound always reads that field. Playback end and download failure are reported as events on
 * the app's bus, where the constructor also registers this object.
 */
package com.pridalia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pridalia.app.otto.BusProvider;
import com.pridalia.app.otto.PlayCompletionEvent;
import com.pridalia.app.otto.PlayFailedEvent;

import java.io.File;
import java.io.FileNotFoundException;

public class Mp3Player {
	public Context context = null;
	public String tableName = null;
	public MediaPlayer mediaPlayer = null;
	public String rootSD = null;
    Dict dict = null;

	public FileUtil util;
	public String wordPath, sentencePath;

	String filePath = null;
	public boolean isMusicPermitted = true;

	public Mp3Player(Context context) {
		this.context = context;
		this.dict = new Dict(context, tableName);
		isMusicPermitted = true;
		util =  new FileUtil();
		BusProvider.getInstance().register(Mp3Player.this);
		try {
			// If no card is mounted, getSDRootPath throws and both paths stay null.
			wordPath = FileUtil.getSDRootPath() + "VocabApp/sound/word/";
			sentencePath = FileUtil.getSDRootPath() + "VocabApp/sound/sentence/";
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void downAndPlaySound(int type,String pronUrl, Activity activity) {
		// The URL needs at least two "/" segments. For ".../b/x.mp3" the last segment is fileName
		// "x.mp3" and the one before is the subfolder "b", so type 0 maps to wordPath + "b/x.mp3".
		String[] paths = pronUrl.split("/");
		String fileName = paths[paths.length - 1];
		String shortFile = paths[paths.length-2];
		Log.i("pronUrl", pronUrl);
		Log.i("fileName", fileName);
		// Types other than 0 and 1 leave filePath as the previous call set it.
		switch(type){
			case 0:
				filePath = wordPath+shortFile+"/"+fileName;
				Log.i("filePath", filePath);
				break;
			case 1:
				filePath = sentencePath+shortFile+"/"+fileName;
				Log.i("sentencePath", sentencePath);
				break;
		}

		if (!util.isFileExist(filePath)) {
			Log.i("exe", "exe");
			// Downloads with a 10000 ms timeout. Because filePath is a field, a second call before
			// this download finishes changes which file the success callback plays.
			HttpUtils httpUtil = new HttpUtils(10000);
			httpUtil.download(pronUrl, filePath, new RequestCallBack<File>() {
				@Override
				public void onSuccess(ResponseInfo<File> arg0) {
					Log.i("success", "download_success");
					playSound();
				}

				@Override
				public void onFailure(HttpException arg0, String arg1) {
					Log.e("fail", "download_fail");
					//发送播放失败的通知
					BusProvider.getInstance().post(new PlayFailedEvent());
				}
			});
		} else{
			playSound();
		}
	}
	
	

	private void playSound() {
		try {
			// Releases any earlier player so only one MediaPlayer is held at a time; prepare below
			// blocks until the file is ready.
			if (this.mediaPlayer != null) {
				//如果mediaplayer没有释放的话，要先把这个playmedia给释放掉
				this.mediaPlayer.reset();
				this.mediaPlayer.release();
				this.mediaPlayer = null;
			}
			this.mediaPlayer = new MediaPlayer();
			Log.i("path", filePath);
			this.mediaPlayer.setDataSource(this.filePath);
			this.mediaPlayer.prepare();
			this.mediaPlayer.start();
			this.mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mediaPlayer) {
							//发送有关播放结束的通知
							BusProvider.getInstance().post(new PlayCompletionEvent());
						}
					});
		} catch (Exception e) {
			if (this.mediaPlayer != null) {
				this.mediaPlayer.release();
				this.mediaPlayer = null;
			}
			e.printStackTrace();
		}
	}
	
	
}
