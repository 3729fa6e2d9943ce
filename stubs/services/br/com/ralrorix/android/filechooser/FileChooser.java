// Stand-in for the file-chooser library's activity: browses the game's external files folder and answers a file's absolute path.
package br.com.ralrorix.android.filechooser;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import java.io.File;
import java.util.*;

public class FileChooser extends ListActivity {
	File root, dir;
	List<String> ext, names = new ArrayList<>();

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		ext = getIntent().getStringArrayListExtra("filterFileExtension");
		root = dir = getExternalFilesDir(null);
		show();
	}

	void show() {
		Set<String> dirs = new TreeSet<>(), files = new TreeSet<>();
		File[] all = dir.listFiles();
		if (all != null) for (File f : all) {
			String n = f.getName();
			if (f.isDirectory()) dirs.add(n);
			else for (String e : ext) if (n.toLowerCase().endsWith(e.toLowerCase())) files.add(n);
		}
		names.clear();
		if (!dir.equals(root)) names.add("..");
		names.addAll(dirs);
		names.addAll(files);
		setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int pos, long id) {
		String n = names.get(pos);
		File f = n.equals("..") ? dir.getParentFile() : new File(dir, n);
		if (f.isDirectory()) {
			dir = f;
			show();
		} else {
			setResult(RESULT_OK, new Intent().putExtra("fileSelected", f.getPath()));
			finish();
		}
	}
}
