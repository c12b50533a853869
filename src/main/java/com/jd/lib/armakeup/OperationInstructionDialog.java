/*
 * Dialog fragment that shows operating instructions for a makeup type in a WebView and closes
 * through its own close button. onCreateView reads MakeUpType, turns it into a type name with
 * getTypeName and loads a fixed page address with that name as the type query parameter.
 */
package com.jd.lib.armakeup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

public class OperationInstructionDialog extends DialogFragment implements View.OnClickListener {

    private int makeUpType = 0;

    WebView webView;

    WebSettings webSettings;


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ar_instruction_close){
            this.dismiss();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ArOperationInstruction);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);

        if (getArguments() != null) {
            // With no arguments makeUpType stays 0, which getTypeName maps to its default name.
            makeUpType = getArguments().getInt("MakeUpType",1);
        }

        View view = inflater.inflate(R.layout.ar_dialog_operation_instruction, container);
        view.findViewById(R.id.ar_instruction_close).setOnClickListener(this);

        webView = view.findViewById(R.id.settings_webview);
        webSettings = webView.getSettings();
        // JavaScript is enabled for the page, while file access and password saving are turned
        // off.
        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);

        String typeName = getTypeName(makeUpType);
        String path = "https://h5.makeup.example/index.html?type=" + typeName;
        webView.loadUrl(path);


        return view;
    }

    String getTypeName(int type) {
        // Types 2, 3, 4, 7, 8, 9 and 10 have their own names; 1 and every other value, including
        // 0, 5 and 6, get the default.
        switch (type) {
            case 2:
                return "saihong";
            case 3:
                return "meitong";
            case 4:
                return "meibi";
            case 7:
                return "yanying";
            case 8:
                return "yanxian";
            case 9:
                return "jiemaogao";
            case 10:
                return "dizhuang";
            default:
                return "kouhong";
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onResume() {

        super.onResume();
    }



}
