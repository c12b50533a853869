package com.jd.sdk.imui.widget.expand;

import android.content.Context;
import android.view.View;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imlogic.utils.DDTextUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.widget.DDExpandView;

/**
 * Rows of the chat search's file section: the file's name, highlighted, and who sent it with its
 * size.
 */
public class SearchFilesExpandLayoutManager extends SearchExpandLayoutManager {

    public SearchFilesExpandLayoutManager(Context context, DDExpandView view, int limitCount) {
        super(context, view, limitCount);
    }

    @Override
    protected void bindData(Holder holder, SearchResultBean data, String keyword) {
        SearchResultBean.ChatFiles files = data.getChatFiles();
        if (files == null) {
            return;
        }
        holder.tvNickName.setText(DDTextUtils.highLightText(files.fileName, getKeyword(), getColor(R.color.ddui_orange_text)));
        holder.tvPre.setVisibility(View.GONE);
        holder.tvDesc.setVisibility(View.VISIBLE);
        String sender = files.userShowName == null ? "" : files.userShowName + "  ";
        holder.tvDesc.setText(sender + FileManageUtils.formatFileSize(files.fileSize));
    }
}
