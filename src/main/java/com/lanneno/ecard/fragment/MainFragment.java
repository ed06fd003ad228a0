/*
 * Builds the home page: a search bar, a four-button menu, two banners, three service grids,
 * pull-to-refresh and a title bar that reacts to scrolling. onLoad wires these pieces in order;
 * initData creates the presenter that the refresh listener and onActivityResult reuse later. The
 * selected area is read from the MainActivity cache under AREA_URL; its link becomes the
 * HttpClient base URL before the page data is requested. onHttpSucceed parses a MainPageBean and
 * fills the personal, business and department grids, shows or hides the wbj entry and keeps the
 * video path. Login-gated menu items and area selection start activities for a result, and
 * onActivityResult continues each flow by its request code.
 */
package com.lanneno.ecard.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lanneno.ecard.R;
import com.lanneno.ecard.adapter.BusinessServiceMenuAdapter;
import com.lanneno.ecard.adapter.DeptServiceMenuAdapter;
import com.lanneno.ecard.adapter.MainFourMenuAdapter;
import com.lanneno.ecard.adapter.PersonalServiceMenuAdapter;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.model.ChoiceAreaModel;
import com.lanneno.ecard.http.mvp.model.MenuBean;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.model.main.MainPageBean;
import com.lanneno.ecard.http.mvp.presenter.MainPagePresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.impl.MainPagePresenterImpl;
import com.lanneno.ecard.ui.SecondDeptActivity;
import com.lanneno.ecard.ui.activity.ArticalListActivity;
import com.lanneno.ecard.ui.activity.BannerContentActivity;
import com.lanneno.ecard.ui.activity.ChoseAddressActivity;
import com.lanneno.ecard.ui.activity.GuideOperateActivity;
import com.lanneno.ecard.ui.activity.MainActivity;
import com.lanneno.ecard.ui.activity.MyWantCommentActivity;
import com.lanneno.ecard.ui.activity.MyWantComplainActivity;
import com.lanneno.ecard.ui.activity.MyWantIdeaActivity;
import com.lanneno.ecard.ui.activity.beipiao.ComplainIdeaActivity;
import com.lanneno.ecard.ui.activity.beipiao.MyWantDoActivity;
import com.lanneno.ecard.ui.activity.login.LoginActivity;
import com.lanneno.ecard.ui.activity.office.OfficeServiceActivity;
import com.lanneno.ecard.ui.activity.office.OnLineAppointmentActivity;
import com.lanneno.ecard.ui.activity.office.SearchActivity;
import com.lanneno.ecard.ui.activity.service.ConvenienceServicesActivity;
import com.lanneno.ecard.ui.view.DividerGridItemDecoration;
import com.lanneno.ecard.ui.view.InitGuideDialog;
import com.lanneno.ecard.ui.view.MyGridLayoutManager;
import com.lanneno.ecard.ui.view.ScrollViewColor;
import com.lanneno.ecard.ui.view.SearchView;
import com.lanneno.ecard.ui.view.SwipeRefreshLayoutCompat;
import com.lanneno.ecard.ui.view.banner.CarouselViewPager;
import com.lanneno.ecard.ui.view.banner.GalleryTransformer;
import com.lanneno.ecard.ui.view.banner.ImagePagerAdapter;
import com.lanneno.ecard.utils.IsFirstComeInUtils;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.ecard.utils.ValueEnumUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.comlib.base.other.GsonUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要备票主页
 */
@BindContentView(R.layout.fragment_main)
public class MainFragment extends BaseFragment implements OnBaseHttpListener, MainFourMenuAdapter.OnMenuClicked {

    @BindView(id = R.id.search_view)
    private SearchView search_view;
    @BindView(id = R.id.rv_dept_service)
    private RecyclerView rv_dept_service;
    @BindView(id = R.id.rv_business_service)
    private RecyclerView rv_business_service;
    @BindView(id = R.id.rv_personal_service)
    private RecyclerView rv_personal_service;
    @BindView(id = R.id.rv_menu)
    private RecyclerView rv_menu;
    @BindView(id = R.id.cvp_banner)
    private CarouselViewPager cvp_banner;
    @BindView(id = R.id.banner_guide_content)
    private BGABanner banner_guide_content;
    @BindView(id = R.id.rg_indicator)
    private RadioGroup rg_indicator;
    @BindView(id = R.id.swipe_refresh)
    private SwipeRefreshLayoutCompat swipe_refresh;
    @BindView(id = R.id.tv_area_choice, wordSize = 28.0F)
    private TextView tv_area_choice;
    @BindView(id = R.id.sv_scroll)
    private ScrollViewColor sv_scroll;
    @BindView(id = R.id.rl_title_bar)
    private RelativeLayout rl_title_bar;
    @BindView(id = R.id.ll_wbj)
    private LinearLayout ll_wbj;
    @BindView(id = R.id.ll_look_many_personal)
    private LinearLayout ll_look_many_personal;
    @BindView(id = R.id.ll_look_many_business)
    private LinearLayout ll_look_many_business;

    /**
     * Created only when no area is cached; dismissed in onActivityResult once an area has been
     * chosen.
     */
    public InitGuideDialog guideDialog;

    private PersonalServiceMenuAdapter mServiceMenuAdapter;
    private DeptServiceMenuAdapter mDeptMenuAdapter;
    private BusinessServiceMenuAdapter mBsnMenuAdapter;
    private MainFourMenuAdapter mMenuAdapter;
    /**
     * Built in initFourMenu from a string array, with titles paired by index with icons; clicked()
     * later matches on these titles.
     */
    private List<MenuBean> mMenuList;
    /**
     * Set from the main page response; passed to GuideOperateActivity by the fourth banner item,
     * so it stays null until a page load succeeds.
     */
    private String mVideo;

    private MainPagePresenter mMainPagePresenter;
    /**
     * Set only by initGuideDialog; initData reads the same cache entry into a local variable of
     * the same name.
     */
    private ChoiceAreaModel choiceAreaModel;

    /**
     * initData runs before initRefresh, so mMainPagePresenter already exists when a
     * pull-to-refresh callback uses it.
     */
    @Override
    public void onLoad(Bundle savedInstanceState) {
        initSearchView();
        initFourMenu();
        setBanner();
        initData();
        initGuideDialog();
        initRefresh();
        initBanner();
        initScroll();
    }

    // 初始化设置对话框
    private void initGuideDialog() {
        // A null cached area means no area has been chosen yet, which is the only case that opens
        // the guide dialog.
        choiceAreaModel = (ChoiceAreaModel) (((MainActivity) getActivity()).getAcache()).getAsObject(TagEnumUtils.AREA_URL.getStatenum());
        if (choiceAreaModel == null) {
            guideDialog = new InitGuideDialog(getActivity());
            guideDialog.show();
            guideDialog.setOnSureClickListener(new InitGuideDialog.OnSureClickListener() {
                @Override
                public void onSure() {
                    // Uses the CHOICE_AREA_URL request code, so onActivityResult can reload the
                    // page for the new area and close this dialog.
                    Intent intent = new Intent(getActivity(), ChoseAddressActivity.class);
                    startActivityForResult(intent, ValueEnumUtils.CHOICE_AREA_URL.getStatenum());
                }
            });
        } else {
            tv_area_choice.setText(choiceAreaModel.getName());
        }
    }

    // scroll滑动
    private void initScroll() {
        sv_scroll.setOnScollChangedListener(new ScrollViewColor.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ScrollViewColor scrollView, int x, int y, int oldx, int oldy) {
                // The title bar only changes when one scroll event moves more than 15 units. For
                // example, oldy 100 to y 120 (down 20) sets the image background, and 120 back to
                // 100 (up 20) makes it transparent. A move from 100 to 110 changes nothing.
                if (oldy < y && (y - oldy) > 15) {
                    rl_title_bar.setBackgroundResource(R.mipmap.ic_title_bar);
                } else if (oldy > y && (oldy - y) > 15) {
                    rl_title_bar.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
    }


    // 设置图片
    private void setBanner() {
        // Four images are set; the delegate below maps click positions 0–3 onto them.
        banner_guide_content.setData(R.mipmap.ic_reporter_1,
                R.mipmap.ic_reporter_2, R.mipmap.ic_reporter_3, R.mipmap.ic_banner_4);
        banner_guide_content.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner bgaBanner, View view, Object o, int position) {
                // Each position picks a target activity and a "type" extra. Position 3 also passes
                // mVideo, which is null if the main page has not loaded yet. Any other position
                // leaves type null and the intent without a class.
                String type = null;
                Intent intent = new Intent();
                if (position == 0) {
                    type = "tzgg";
                    intent.setClass(getActivity(), ArticalListActivity.class);
                } else if (position == 1) {
                    type = "xwdt";
                    intent.setClass(getActivity(), ArticalListActivity.class);
                } else if (position == 2) {
                    type = "zxjs";
                    intent.setClass(getActivity(), BannerContentActivity.class);
                } else if (position == 3) {
                    type = "video";
                    intent.putExtra("video", mVideo);
                    intent.setClass(getActivity(), GuideOperateActivity.class);
                }
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });

    }


    private void initBanner() {
        rg_indicator = (RadioGroup)findViewById(R.id.rg_indicator);

        final ImagePagerAdapter adapter = new ImagePagerAdapter(getActivity(), cvp_banner);
        // Keeps three pages on each side alive, so neighbouring pages show in the gallery
        // transform without being rebuilt.
        cvp_banner.setOffscreenPageLimit(3);
        cvp_banner.setAdapter(adapter);
        cvp_banner.setPageMargin(20);
        cvp_banner.setTimeOut(5);
        cvp_banner.setPageTransformer(false, new GalleryTransformer());
        cvp_banner.setHasData(true);
        cvp_banner.startTimer();

        adapter.setOnItemIsClickListener(new ImagePagerAdapter.OnItemIsSelectListener() {
            @Override
            public void onBannerClick(int position) {
                // Handles the same positions 0–2 as the first banner's click handler, with the
                // same targets; there is no video case here.
                String type = null;
                Intent intent = new Intent();
                if (position == 0) {
                    type = "tzgg";
                    intent.setClass(getActivity(), ArticalListActivity.class);
                } else if (position == 1) {
                    type = "xwdt";
                    intent.setClass(getActivity(), ArticalListActivity.class);
                } else if (position == 2) {
                    type = "zxjs";
                    intent.setClass(getActivity(), BannerContentActivity.class);
                }
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });

        cvp_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps any page index onto one of the first three indicator buttons. For example,
                // page 7 gives 7 % 3 = 1, which checks the second button.
                int rt = position % 3;
                ((RadioButton) rg_indicator.getChildAt(rt)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initRefresh() {
        swipe_refresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipe_refresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh repeats the initial request with the same fixed arguments against the
                // current base URL.
                swipe_refresh.setRefreshing(true);
                mMainPagePresenter.getMainPageMessage("DEFAULT", "DEPT", ApiUrls.QH_CODE, TagEnumUtils.MAIN_PAGE.getStatenum());
                // Stops the spinner after 2000 ms even if no response has arrived; onHttpSucceed
                // and onHttpFailed also stop it when they run.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        swipe_refresh.setRefreshing(false);
                    }
                }, 2000);
            }
        });
    }

    // 网络请求数据
    private void initData() {

        // When an area is cached, its link plus "/" becomes the base URL before the request, so
        // the request goes to that area's server. Otherwise the request uses whatever base URL is
        // already set. Both branches send the same request.
        ChoiceAreaModel choiceAreaModel = (ChoiceAreaModel) (((MainActivity) getActivity()).getAcache()).getAsObject(TagEnumUtils.AREA_URL.getStatenum());
        mMainPagePresenter = new MainPagePresenterImpl(getActivity(), this);
        if (choiceAreaModel != null) {
            HttpClient.setBaseUrl(choiceAreaModel.getLink() + "/");
            mMainPagePresenter.getMainPageMessage("DEFAULT", "DEPT", ApiUrls.QH_CODE, TagEnumUtils.MAIN_PAGE.getStatenum());
        } else {
            mMainPagePresenter.getMainPageMessage("DEFAULT", "DEPT", ApiUrls.QH_CODE, TagEnumUtils.MAIN_PAGE.getStatenum());
        }
    }



    // 设置部门服务
    private void setDeptMenu(List<MainPageBean.OrgnsBean> orgnsBean, int WbjOrgnsSize) {
        // Changes the response list in place before it reaches the adapter, so the synthetic wbj
        // entry shows as a grid item.
        addWbj(orgnsBean, WbjOrgnsSize);
        if (mDeptMenuAdapter != null) {
            // Later loads only hand the new list to the existing adapter. The layout manager and
            // divider are added once, since each addItemDecoration call on a RecyclerView would
            // stack another divider.
            mDeptMenuAdapter.clearData(orgnsBean);
        } else {
            rv_dept_service.setLayoutManager(new MyGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
            rv_dept_service.addItemDecoration(new DividerGridItemDecoration(getActivity(), getResources().getDrawable(R.drawable.menu_divider)));
            mDeptMenuAdapter = new DeptServiceMenuAdapter(getActivity(), orgnsBean, TagEnumUtils.DEPT_SERVICE.getStatenum());
            rv_dept_service.setAdapter(mDeptMenuAdapter);
        }
    }

    /**
     * Inserts a synthetic entry (id 11111, wbj flag 1) only when the response has wbj departments.
     * A list of more than 11 entries gets it at index 11: for example, 15 entries become 16 with
     * it as the 12th. Shorter lists get it appended: for example, 8 entries become 9 with it last.
     */
    public void addWbj(List<MainPageBean.OrgnsBean> orgnsBean, int WbjOrgnsSize) {
        if (WbjOrgnsSize > 0) {
            MainPageBean.OrgnsBean weiBanju = new MainPageBean.OrgnsBean();
            weiBanju.setId(11111L);
            weiBanju.setIsWeiBanju(1);
            weiBanju.setName("委办局");
            if (orgnsBean.size() > 11) {
                orgnsBean.add(11, weiBanju);
            } else {
                orgnsBean.add(weiBanju);
            }
        }
    }

    // 设置商业服务
    private void setBusinessMenu(List<MainPageBean.FrListBean> frListBean) {
        // Same reuse rule as the department grid: the first response sets up the grid and adapter,
        // later ones only pass new data.
        if (mBsnMenuAdapter != null) {
            mBsnMenuAdapter.clearData(frListBean);
        } else {
            rv_business_service.setLayoutManager(new MyGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
            rv_business_service.addItemDecoration(new DividerGridItemDecoration(getActivity(), getResources().getDrawable(R.drawable.menu_divider)));
            mBsnMenuAdapter = new BusinessServiceMenuAdapter(getActivity(), frListBean, TagEnumUtils.BUSINESS_SERVICE.getStatenum());
            rv_business_service.setAdapter(mBsnMenuAdapter);
        }
    }

    // 设置个人服务
    private void setPersonalMenu(List<MainPageBean.GrListBean> grListBean) {
        // Same reuse rule for the personal grid, so repeated refreshes do not add more dividers.
        if (mServiceMenuAdapter != null) {
            mServiceMenuAdapter.clearData(grListBean);
        } else {
            rv_personal_service.setLayoutManager(new MyGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
            rv_personal_service.addItemDecoration(new DividerGridItemDecoration(getActivity(), getResources().getDrawable(R.drawable.menu_divider)));
            mServiceMenuAdapter = new PersonalServiceMenuAdapter(getActivity(), grListBean, TagEnumUtils.PERSEN_SERVICE.getStatenum());
            rv_personal_service.setAdapter(mServiceMenuAdapter);
        }
    }

    // 初始化我要备票四个按钮
    private void initFourMenu() {
        mMenuList = new ArrayList<>();
        mMenuList.clear();
        // The titles array must have at most four entries, because each title takes the icon with
        // the same index from the four-item array.
        String[] menu = getResources().getStringArray(R.array.mainfragment_beipiao);
        int[] menuIcon = new int[]{R.mipmap.ic_woyaoyuyue, R.mipmap.ic_woyaobanli, R.mipmap.ic_tousujianyi, R.mipmap.ic_woyaopingjia};
        for (int i = 0; i < menu.length; i++) {
            MenuBean menuBean = new MenuBean(menu[i], menuIcon[i]);
            mMenuList.add(menuBean);
        }
        // The span count equals the number of titles, so every menu button sits in a single row.
        rv_menu.setLayoutManager(new MyGridLayoutManager(getActivity(), menu.length, GridLayoutManager.VERTICAL, false));
        mMenuAdapter = new MainFourMenuAdapter(getActivity(), mMenuList, TagEnumUtils.MAIN_MENU.getStatenum());
        rv_menu.setAdapter(mMenuAdapter);
        mMenuAdapter.setOnMenuClickListener(this);
    }

    // 我要备票四个按钮的点击事件
    @Override
    public void clicked(MenuBean menu, String pageTag) {
        // Buttons are told apart by their title text, two from string resources and two from
        // literals. For the gated ones, a logged-out user is sent to LoginActivity with a separate
        // request code per button, so onActivityResult knows which page to open after login.
        if (getResources().getString(R.string.mywantcommentactivity_title).equals(menu.getMenuTitle())) {
            if (IsFirstComeInUtils.getLoginStatus(getActivity())) {
                toMyCommentPage();
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivityForResult(intent, ValueEnumUtils.LOGIN.getStatenum());
            }
        } else if (getResources().getString(R.string.onlinebidactivity_want_appointment).equals(menu.getMenuTitle())) {
            if (IsFirstComeInUtils.getLoginStatus(getActivity())) {
                toOnLineAppointmentPage();
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivityForResult(intent, ValueEnumUtils.APPOINTMENT_LOGIN.getStatenum());
            }
        } else if (getResources().getString(R.string.mainfragment_convennice_service).equals(menu.getMenuTitle())) {
            // 便民服务不做跳转
        } else if ("投诉建议".equals(menu.getMenuTitle())) {
            Intent intent = new Intent(getActivity(), ComplainIdeaActivity.class);
            startActivity(intent);
        } else if ("我要办理".equals(menu.getMenuTitle())) {
            Intent intent = new Intent(getActivity(), MyWantDoActivity.class);
            startActivity(intent);
        }
    }


    // 便民服务
    public void toConvenniceServicePage() {
        Intent intent = new Intent(getActivity(), ConvenienceServicesActivity.class);
        startActivity(intent);
    }

    // 跳到我要投诉
    private void toMyComplainPage() {
        Intent intent = new Intent(getActivity(), MyWantComplainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onHttpSucceed(ResponseBean data, String requestTag) {
        System.out.println(requestTag + "json数据" + data.getResult());
        // The spinner is stopped for any response, before the tag is checked.
        swipe_refresh.setRefreshing(false);
        // Only a successful response for the MAIN_PAGE tag is handled; any other response leaves
        // the page unchanged.
        if (TagEnumUtils.MAIN_PAGE.getStatenum().equals(requestTag) && data.isSuccess()) {
            MainPageBean mainPageBean = GsonUtils.json2Class(data.getResult().toString(), MainPageBean.class);
            if (mainPageBean != null) {
                setPersonalMenu(mainPageBean.getGrList());
                setBusinessMenu(mainPageBean.getFrList());
                // A null wbj list counts as 0, so addWbj adds no synthetic entry.
                setDeptMenu(mainPageBean.getOrgns(), mainPageBean.getWbjOrgns() == null ? 0 : mainPageBean.getWbjOrgns().size());

                // The wbj entry view follows the same non-empty condition that decides whether
                // addWbj inserts its grid item.
                if (mainPageBean.getWbjOrgns() != null && mainPageBean.getWbjOrgns().size() > 0) {
                    ll_wbj.setVisibility(View.VISIBLE);
                } else {
                    ll_wbj.setVisibility(View.GONE);
                }

                // Kept for the fourth banner item, which passes it on as the "video" extra.
                mVideo = mainPageBean.getVideoPath();
            }
        }
    }

    @Override
    public void onHttpFailed(Throwable t, String requestTag) {
        // A failure only stops the spinner, so grids from an earlier load stay on screen.
        swipe_refresh.setRefreshing(false);
    }


    // 设置检索栏动画点击事件
    private void initSearchView() {

        search_view.setSearchBg(R.drawable.search_view_shape);
        search_view.setInputTextColor(Color.WHITE);
        search_view.setHintText(getResources().getString(R.string.mainfragment_hint));
        search_view.setSearchIcon(R.mipmap.ic_search_white);
        // Focusing the search field opens SearchActivity instead of typing in place; the submit
        // callback below does nothing.
        search_view.setOnSearchGetFocus(new SearchView.OnSearchGetFocus() {
            @Override
            public void onSearchFocus() {
                toSearchPage();
            }
        });

        search_view.setOnSearchClicked(new SearchView.OnSearchClicked() {
            @Override
            public void onSearch(String content) {

            }
        });
    }

    // 点击事件
    @BindClick({R.id.tv_area_choice, R.id.ll_look_many_dept, R.id.ll_look_many_personal, R.id.ll_look_many_business, R.id.ll_wbj})
    public void clicked(View view) {
        // Bound by annotation to the five listed ids. The three "look more" entries open
        // OfficeServiceActivity with index 0 for department, 1 for personal and 2 for business.
        switch (view.getId()) {
            case R.id.tv_area_choice:
                startActivityForResult(new Intent(getActivity(), ChoseAddressActivity.class), ValueEnumUtils.CHOICE_AREA_URL.getStatenum());
                break;
            case R.id.ll_look_many_dept:
                toOfficeServicePage(0);
                break;
            case R.id.ll_look_many_personal:
                toOfficeServicePage(1);
                break;
            case R.id.ll_look_many_business:
                toOfficeServicePage(2);
                break;
            case R.id.ll_wbj:
                Intent intent = new Intent();
                intent.setClass(getActivity(), SecondDeptActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void toOfficeServicePage(int position) {
        Intent intent = new Intent(getActivity(), OfficeServiceActivity.class);
        // The index goes under the POSITION_ITEM key, where OfficeServiceActivity receives it.
        intent.putExtra(TagEnumUtils.POSITION_ITEM.getStatenum(), position);
        startActivity(intent);
    }

    public void toSearchPage() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }


    public void toMyCommentPage() {
        Intent intent = new Intent(getActivity(), MyWantCommentActivity.class);
        startActivity(intent);
    }

    public void toMyWantIdeaPage() {
        Intent intent = new Intent(getActivity(), MyWantIdeaActivity.class);
        startActivity(intent);
    }

    // 预约
    public void toOnLineAppointmentPage() {
        Intent intent = new Intent(getActivity(), OnLineAppointmentActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new area is read back from the cache rather than from the result intent. The label
        // and base URL are updated and the page is requested again. This path runs both from the
        // guide dialog and from tapping the area label, so the dialog is dismissed only if it
        // exists.
        if (requestCode == ValueEnumUtils.CHOICE_AREA_URL.getStatenum() && resultCode == Activity.RESULT_OK) {
            ChoiceAreaModel areaModel = (ChoiceAreaModel) (((MainActivity) getActivity()).getAcache()).getAsObject(TagEnumUtils.AREA_URL.getStatenum());
            tv_area_choice.setText(areaModel.getName());
            HttpClient.setBaseUrl(areaModel.getLink() + "/");
            mMainPagePresenter.getMainPageMessage("DEFAULT", "DEPT", ApiUrls.QH_CODE, TagEnumUtils.MAIN_PAGE.getStatenum());
            if (guideDialog != null) {
                guideDialog.dismiss();
            }
        } else if (requestCode == ValueEnumUtils.LOGIN.getStatenum() && resultCode == Activity.RESULT_OK) {
            // Finishes the comment flow after a successful login started from the menu.
            toMyCommentPage();
        } else if (requestCode == ValueEnumUtils.APPOINTMENT_LOGIN.getStatenum() && resultCode == Activity.RESULT_OK) {
            // Finishes the appointment flow after a successful login started from the menu.
            toOnLineAppointmentPage();
        }
    }

}
