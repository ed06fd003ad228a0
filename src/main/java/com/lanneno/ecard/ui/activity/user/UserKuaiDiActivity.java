/*
 * Puts two fragments in a ViewPager, links the pager to a TabLayout, then names the tabs from a
 * string array.
 */
package com.lanneno.ecard.ui.activity.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanneno.ecard.R;
import com.lanneno.ecard.adapter.FragAdapter;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.fragment.KuadiEmailFragment;
import com.lanneno.ecard.fragment.LookKuadiFragment;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递邮件: 寄送材料 and 查看物流 tabs.
 */
@BindContentView(R.layout.activity_user_kuaidi)
public class UserKuaiDiActivity extends BackActivity {

    @BindView(id = R.id.tl_kuaidi)
    private TabLayout tl_kuaidi;
    @BindView(id = R.id.vp_kuaidi)
    private ViewPager vp_kuaidi;

    @Override
    public void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        // The order of this list sets the tab order: index 0 is the email fragment and index 1 is
        // the tracking fragment, matching the title array.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new KuadiEmailFragment());
        fragments.add(new LookKuadiFragment());
        vp_kuaidi.setAdapter(new FragAdapter(getSupportFragmentManager(), fragments));
        // Linking the tab layout creates one tab per adapter page, so the titles can only be set
        // after this call.
        tl_kuaidi.setupWithViewPager(vp_kuaidi);
        String[] titles = getResources().getStringArray(R.array.userkuaidiactivity_tabs);
        // The loop stops at the shorter of the two counts, so a title array longer or shorter than
        // the tab count never indexes a missing tab.
        for (int i = 0; i < titles.length && i < tl_kuaidi.getTabCount(); i++) {
            tl_kuaidi.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    public int setTitle() {
        return R.string.userkuadidiactivity_title;
    }

    @Override
    public View addRightView() {
        return null;
    }
}
