package jd.dd.waiter.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dd.ddui.databinding.DdActivityFilePreviewBinding;
import jd.dd.network.file.FileUtils;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;

/**
 * The chat's received files (DDUIHelper.showActivityFilePreview, from a file message): the files in the
 * chat's download folder, newest first; a tap opens one in the device's viewer for its type.
 */
public class ActivityFilePreview extends DDBaseImmersiveActivity {
    private final List<File> mFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DdActivityFilePreviewBinding binding = DdActivityFilePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mFiles.addAll(downloadedFiles(new File(FileUtils.getDownloadDir())));
        List<String> names = new ArrayList<>();
        for (File file : mFiles) {
            names.add(file.getName());
        }
        binding.list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        binding.list.setOnItemClickListener((parent, view, position, id) -> open(mFiles.get(position)));
    }

    static List<File> downloadedFiles(File dir) {
        File[] files = dir.listFiles(File::isFile);
        List<File> list = new ArrayList<>(files == null ? new ArrayList<>() : Arrays.asList(files));
        list.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return list;
    }

    private void open(File file) {
        String name = file.getName();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        try {
            startActivity(intent);
        } catch (Exception e) {
            showMsg(name);
        }
    }
}
