/*
 * Connects the game's file-chooser interface to an Android activity. openChooser starts the
 * chooser activity with a single-extension filter under request code 1023 and keeps the callback.
 * The host activity has to pass its onActivityResult calls to this object so that the chosen path
 * reaches that callback.
 */
package com.nortazo.beatdancer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;

import main.FileChooser;

public class FileChooserAndroid implements FileChooser {
	Activity act;
	Context con;
	
	OnGotPath op;
	public FileChooserAndroid(Activity activity,Context context)
	{
		act=activity;
		con=context;
	}
	@Override
	public  void toast(String msg) {
		Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
	}
		@Override
		public void openChooser(String extension, String targetFolder,OnGotPath op) 
		{
		    Intent intent = new Intent(con, br.com.ralrorix.android.filechooser.FileChooser.class);
		    ArrayList<String> extensions = new ArrayList<String>();
		    extensions.add(extension);
		    
		 
		    intent.putStringArrayListExtra("filterFileExtension", extensions);
		    act.startActivityForResult(intent, 1023);
		    this.op=op;
	    }
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1023) {
			// A cancelled chooser never calls op.
			if(resultCode == Activity.RESULT_OK) {
				
				// The chooser returns the chosen path in the "fileSelected" extra.
				String filePath = data.getStringExtra("fileSelected");
				op.path(filePath);
				}
			}
		}
}
