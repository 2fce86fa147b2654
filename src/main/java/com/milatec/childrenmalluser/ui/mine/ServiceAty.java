/*
 * Shows, in a JavaScript-enabled WebView, the page whose URL arrives in the launching intent's
 * "value" extra, and lets that page's file inputs pick files through a system chooser.
 * initialized() stores the URL, and onCreateActivity loads it, so that read has to happen first.
 * Two callback fields hold a pending file request, one for each chooser path, and each path has
 * its own request code. onActivityResult passes the picked file, or null, to the callback that
 * matches the code and then clears it.
 */
package com.milatec.childrenmalluser.ui.mine;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.frame.ui.BasePresenter;

public class ServiceAty extends BaseAty
{
    /**
     * Pending single-file callback from the openFileChooser path. It is set when the chooser
     * starts and cleared in onActivityResult once answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser. Only one is held at a time, because a new request
     * first answers the old one with null.
     */
    private ValueCallback<Uri[]> mUploadMessage5;
    /**
     * Request codes that let onActivityResult tell the two chooser paths apart.
     */
    public static final int FILECHOOSER_RESULTCODE = 5173;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;
    @BindView( R.id.webView )
    WebView webView;
    private String value;


    @Override
    protected void onCreateActivity( @Nullable Bundle savedInstanceState ) {
        ButterKnife.bind( this );
        setTitle( "在线客服" );
        webView.getSettings().setJavaScriptEnabled( true );
        // value was read from the intent in initialized(). Loading it here depends on that read
        // having already run.
        webView.loadUrl( value );
        WebChromeClient wvcc = new WebChromeClient() {
            // These openFileChooser overloads carry no @Override, and each one funnels into the
            // three-argument form.
            public void openFileChooser( ValueCallback<Uri> uploadMsg, String acceptType ) {
                openFileChooser( uploadMsg, acceptType, null );
            }


            @TargetApi( Build.VERSION_CODES.LOLLIPOP )
            public boolean onShowFileChooser( WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams ) {
                // An earlier request is answered with null before it is replaced, so the page is
                // not left waiting on it.
                if (mUploadMessage5 != null) {
                    mUploadMessage5.onReceiveValue( null );
                    mUploadMessage5 = null;
                }
                mUploadMessage5 = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult( intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5 );
                } catch (ActivityNotFoundException e) {
                    // No app can handle the intent, so the callback is dropped. Returning false
                    // tells WebView that no chooser was shown.
                    mUploadMessage5 = null;
                    return false;
                }
                return true;
            }


            public void openFileChooser( ValueCallback<Uri> uploadMsg, String acceptType, String capture ) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent( Intent.ACTION_GET_CONTENT );
                i.addCategory( Intent.CATEGORY_OPENABLE );
                // Any file type is offered. acceptType and capture are not used.
                i.setType( "*/*" );
                ServiceAty.this.startActivityForResult( Intent.createChooser( i, "File Browser" ), FILECHOOSER_RESULTCODE );
            }


            public void openFileChooser( ValueCallback<Uri> uploadMsg ) {
                openFileChooser( uploadMsg, "*/*" );
            }
        };
        webView.setWebChromeClient( wvcc );
        WebViewClient wvc = new WebViewClient() {
            // Every link opens in this same WebView instead of going to another app.
            public boolean shouldOverrideUrlLoading( WebView view, String url ) {
                view.loadUrl( url );
                return true;
            }
        };
        webView.setWebViewClient( wvc );
    }


    @SuppressLint( "NewApi" )
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent intent ) {
        super.onActivityResult( requestCode, resultCode, intent );
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == this.mUploadMessage)
                return;
            // A cancelled pick or a missing intent yields null, which tells the page that no file
            // was chosen.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue( result );
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessage5) {
                return;
            }
            // parseResult turns the result code and intent into the Uri array the page expects, or
            // null on cancel.
            mUploadMessage5.onReceiveValue( WebChromeClient.FileChooserParams.parseResult( resultCode, intent ) );
            mUploadMessage5 = null;
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_r_web;
    }


    @Override
    protected void initialized() {
        // The page URL, later loaded by onCreateActivity.
        value = getIntent().getStringExtra( "value" );
    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void requestData() {

    }
}
