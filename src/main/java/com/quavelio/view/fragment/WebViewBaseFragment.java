/*
 * Builds a vertical column of two WebViews in code, without a layout file, then calls the subclass
 * hook setData so each subclass fills them with HTML. getNewContent is a shared helper that
 * subclasses can run on server HTML before loading it, to scale every image to the page width.
 */
package com.quavelio.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 详情页里显示图文(HTML)的fragment的基类：上下两个WebView，wv和wv1，子类在setData里给它们填内容。
 */
public abstract class WebViewBaseFragment extends Fragment {

    protected WebView wv;
    /**
     * The second block; stays empty for pages that only use wv.
     */
    protected WebView wv1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        wv = newWebView();
        wv1 = newWebView();
        root.addView(wv);
        root.addView(wv1);
        // setData runs after both WebViews exist and before the view is returned, so subclasses
        // may load into wv and wv1 directly.
        setData();
        return root;
    }

    private WebView newWebView() {
        WebView webView = new WebView(getActivity());
        // Applies when the loaded content does not declare its own charset.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // The content only grows with the page, so the view does not scroll on its own.
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return webView;
    }

    /**
     * 把数据填进wv(和wv1)
     */
    protected abstract void setData();

    /**
     * 让HTML里的图片按屏幕宽度显示
     */
    protected String getNewContent(String htmltext) {
        // Jsoup wraps a fragment in html, head and body, so the result is a full document. For
        // example, <img src="a" width="50"> comes back with width="100%" and height="auto",
        // replacing the existing values.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
}
