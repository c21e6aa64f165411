/*
 * Text-entry screen for a travel note. init inflates the layout and binds the EditText, and
 * onResume reads the insert position passed in. Pressing the title bar's completion button trims
 * the text. When the text is non-empty, it wraps it in a SingleTravelBean and moves to
 * PreviewTravelNoteUI with that bean and the position. setListener attaches to a TitleManager
 * view, not to this screen's own layout.
 */
package com.quavelio.view.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.entity.home.SingleTravelBean;
import com.quavelio.utils.CommonUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.manager.TitleManager;

public class AddTextUI extends BaseUI {
    @Bind(R.id.travel_note_text_content_et)
    EditText travel_note_text_content_et;
    //插入位置
    private int insertPosition = -1;

    public AddTextUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initView();
    }

    private void initView() {
        showInMiddle = (LinearLayout) View.inflate(context, R.layout.home_add_text_layout, null);
        ButterKnife.bind(this, showInMiddle);
    }

    @Override
    public void setListener() {
        // The completion button belongs to the shared title bar, so this registration is what
        // routes its clicks to this screen's onClick.
        TitleManager.getInstance().add_text_complete_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_text_complete_tv:
                String  textContet = travel_note_text_content_et.getText().toString().trim();
                // Whitespace-only input trims to empty and only shows a toast, leaving this screen
                // in place.
                if(TextUtils.isEmpty(textContet)){
                    PromptManager.showToast(context,"亲！您输入的内容为空哦！");
                }else {
                    SingleTravelBean travelBean = new SingleTravelBean();
                    travelBean.setContent(textContet);
                    travelBean.setItemType(0+"");
                    // The bean travels under "textContent" and the position under
                    // "insertPosition"; the keyboard is hidden before the screen switch.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("textContent",travelBean);
                    bundle.putInt("insertPosition",insertPosition);
                    CommonUtil.hideKeyBoard();
                    MiddleManager.getInstance().changeUI(PreviewTravelNoteUI.class,bundle);
                }
                break;

        }
    }


    @Override
    public int getID() {
        return IdConstant.VIEW_ADD_TEXT;
    }

    @Override
    public void onResume() {
        if (bundle != null) {
            insertPosition = bundle.getInt("insertPosition");

        }
    }

    /**
     * 输入完成的点击事件
     */
    public Bundle clickConfirm() {
        // Returns null for empty or whitespace-only input, otherwise a bundle holding the trimmed
        // text under "text_content". Unlike onClick, it neither changes screens nor hides the
        // keyboard.
        String text_content = travel_note_text_content_et.getText().toString().trim();
        if (TextUtils.isEmpty(text_content)) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("text_content", text_content);
        return bundle;

    }
}
