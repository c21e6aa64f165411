/*
 * Keeps one shared instance that controls an activity's bottom tab bar. init looks up the bar's
 * views and attaches a single click listener to the three tab areas, so it must run before any
 * other method here. Clicking a tab asks MiddleManager to switch to the matching screen, and the
 * shopping cart tab first requires GlobalParams.isLogin. As an Observer, update receives a screen
 * id and highlights the matching tab. displayBottom resets every tab to its normal icon and black
 * text and hides the common bar.
 */
package com.quavelio.view.manager;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.global.GlobalParams;
import com.quavelio.view.home.HomeUI;
import com.quavelio.view.mine.MyUI;
import com.quavelio.view.shoppingcart.ShoppingCartUI;

import java.util.Observable;
import java.util.Observer;

import org.apache.commons.lang3.StringUtils;

/**
 * Drives the bottom tab bar; the screen ids VIEW_HOME, VIEW_SHOPPING_CART and VIEW_MINE select
 * home, shopping cart and mine.
 */
public class BottomManager implements Observer {
    protected static final String TAG = BottomManager.class.getSimpleName();

    private static BottomManager instance;

    private BottomManager() {

    }

    /**
     * Assigned in init and used by displayBottom and showCommonBottom to read tab text colors.
     */
    Resources resources;

    /**
     * Created on the first call; later calls return the same object, so the views bound by the
     * last init call are shared by every caller.
     */
    public static BottomManager getInstance() {
        if (instance == null) {

            instance = new BottomManager();
        }

        return instance;
    }

    // 需要显示的容器
    private LinearLayout bottomMenuContainer;

    private LinearLayout commonBottom;

    private LinearLayout home_layout;

    private LinearLayout shoppingcart_layout;

    private LinearLayout mine_layout;

    private TextView homeButton; //标题

    private TextView shoppingCartButton; //标题

    private TextView myButton; //标题

    private ImageView home_iv;

    private ImageView shoppingcart_iv;

    private LinearLayout line_ll;

    private ImageView mine_iv; //图标

    public TextView product_num_tv;

    private View.OnClickListener clickListener;

    /**
     * Tab layouts, icons and product_num_tv are searched within commonBottom, while the outer
     * container, tab titles and line_ll are searched in the whole activity. Calling init again
     * with another activity rebinds every view to that activity.
     */
    public void init(Activity activity) {

        bottomMenuContainer = (LinearLayout) activity.findViewById(R.id.id_ir_bottom);

        // 一级底部菜单初始化
        commonBottom = (LinearLayout) activity.findViewById(R.id.id_bottom_common);

        home_layout = (LinearLayout) commonBottom.findViewById(R.id.home_layout);

        shoppingcart_layout = (LinearLayout) commonBottom.findViewById(R.id.shoppingcart_layout);

        mine_layout = (LinearLayout) commonBottom.findViewById(R.id.mine_layout);

        homeButton = (TextView) activity.findViewById(R.id.id_menu_homeName);

        shoppingCartButton = (TextView) activity.findViewById(R.id.id_menu_shoppingcartName);

        myButton = (TextView) activity.findViewById(R.id.id_menu_myName);

        home_iv = (ImageView) commonBottom.findViewById(R.id.home);

        shoppingcart_iv = (ImageView) commonBottom.findViewById(R.id.shoppingcart_iv);

        line_ll = (LinearLayout) activity.findViewById(R.id.line_ll);

        mine_iv = (ImageView) commonBottom.findViewById(R.id.mine);

        product_num_tv = (TextView) commonBottom.findViewById(R.id.product_num_tv);

        resources = activity.getResources();

        // The listener must exist before setListener attaches it; in the reverse order the tabs
        // would be given null.
        createListener();

        setListener();

    }

    private void createListener() {
        clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // 选择监听者并且根据指定切换ui

                    case R.id.home_layout: {
                        MiddleManager.getInstance().changeUI(HomeUI.class, null);
                    }

                        break;

                    case R.id.shoppingcart_layout: {

                        // When not logged in, the cart screen is not opened; a login prompt is
                        // shown using the clicked view's context.
                        if (!GlobalParams.isLogin) {

                            PromptManager.showGoLoginUIDialog(null, v.getContext());
                        } else {
                            MiddleManager.getInstance().changeUI(ShoppingCartUI.class, null);
                        }
                    }

                        break;

                    case R.id.mine_layout: {
                        MiddleManager.getInstance().changeUI(MyUI.class, null);
                    }

                        break;

                    default:
                        break;
                }
            }
        };
    }

    public void setListener() {
        home_layout.setOnClickListener(clickListener);
        shoppingcart_layout.setOnClickListener(clickListener);
        mine_layout.setOnClickListener(clickListener);

    }

    /**
     * Acts as the reset step for every tab change: afterwards no tab looks selected, and both
     * commonBottom and line_ll are hidden until showCommonBottom shows them again.
     */
    public void displayBottom() {
        // 设置所有控件默认状态
        home_iv.setImageResource(R.drawable.tab_home_normal);
        homeButton.setTextColor(resources.getColor(R.color.color_black));

        shoppingcart_iv.setImageResource(R.drawable.tab_shoppingcart_normal);
        shoppingCartButton.setTextColor(resources.getColor(R.color.color_black));

        shoppingCartButton.setTextColor(resources.getColor(R.color.color_black));

        mine_iv.setImageResource(R.drawable.tab_my_normal);
        myButton.setTextColor(resources.getColor(R.color.color_black));

        commonBottom.setVisibility(View.GONE);
        line_ll.setVisibility(View.GONE);
    }

    /**
     * A code other than VIEW_HOME, VIEW_SHOPPING_CART or VIEW_MINE leaves all tabs unselected but
     * still shows the bar.
     */
    public void showCommonBottom(int fromWhere) {
        // Resetting first keeps exactly one tab highlighted; for example, going from VIEW_HOME to
        // VIEW_MINE restores the normal home icon before the mine icon is set to pressed.
        displayBottom();
        // 根据来源设置那个按钮和相应的图标
        switch (fromWhere) {

            case IdConstant.VIEW_HOME:
            {

                home_iv.setImageResource(R.drawable.tab_home_pressed);
                homeButton.setTextColor(resources.getColor(R.color.theme_color));
            }

                break;

            case IdConstant.VIEW_SHOPPING_CART:
            {
                shoppingcart_iv.setImageResource(R.drawable.tab_shoppingcart_pressed);
                shoppingCartButton.setTextColor(resources.getColor(R.color.theme_color));
            }

                break;

            case IdConstant.VIEW_MINE:
            {
                mine_iv.setImageResource(R.drawable.tab_my_pressed);
                myButton.setTextColor(resources.getColor(R.color.theme_color));
            }

                break;

            default:
                break;

        }

        // The bar and its line are made visible only after the icons and colors are final.
        commonBottom.setVisibility(View.VISIBLE);
        line_ll.setVisibility(View.VISIBLE);

    }

    /**
     * Leaves every tab unselected and the common bar and line hidden.
     */
    public void showOtherBottom() {

        displayBottom();

    }

    /**
     * 切换中底部导航栏的可见状态
     *
     * @param visibility
     */
    public void changeBottomVisiblity(int visibility) {
        // setVisibility is called only when the value differs. This acts on the outer container,
        // independent of commonBottom's own visibility.
        if (bottomMenuContainer.getVisibility() != visibility)
            bottomMenuContainer.setVisibility(visibility);
    }

    // 切换底部被选择的状态
    @Override
    public void update(Observable observable, Object data) {
        // Null and non-numeric data are ignored. StringUtils.isNumeric accepts digits only, so
        // values such as -1 or 2.0 do nothing, while a digit string too large for an int makes
        // parseInt throw.
        if (data != null && StringUtils.isNumeric(data.toString())) {
            // 转化为int

            int number = Integer.parseInt(data.toString());

            switch (number) {
                case IdConstant.VIEW_HOME:

                    showCommonBottom(IdConstant.VIEW_HOME);

                    break;

                case IdConstant.VIEW_SHOPPING_CART:

                    showCommonBottom(IdConstant.VIEW_SHOPPING_CART);

                    break;

                case IdConstant.VIEW_MINE:

                    showCommonBottom(IdConstant.VIEW_MINE);

                    break;

                // Any other number resets the tabs and leaves the bar hidden, whereas
                // showCommonBottom's default case still shows it.
                default:
                    displayBottom();
                    break;

            }

        }
    }
}
