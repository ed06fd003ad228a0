/*
 * Checks how UrlUtils.transUrl joins a relative path to a host, first with no cached area and then
 * after an area model is stored under area_url.
 */
package com.lanneno.ecard;

import android.content.Context;

import com.lanneno.ecard.http.mvp.model.ChoiceAreaModel;
import com.lanneno.ecard.utils.UrlUtils;
import com.lanneno.fk.comlib.base.db.ACache;
import com.lanneno.fk.comlib.base.other.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {
    @Test // no cached area: portal host, path as given; cached area: its link, encoded except ":", "/" and the query's "?", "=", "&"
    public void transUrl() {
        Context c = RuntimeEnvironment.getApplication();
        // With no area cached, the space in the path is left as it is.
        assertEquals("http://portal.example/h5/a b?x=1", UrlUtils.transUrl("h5/a b?x=1", c));
        ACache.get(c).put("area_url", GsonUtils.json2Class("{\"name\":\"吴中区\",\"link\":\"http://portal.example/wz\"}", ChoiceAreaModel.class));
        // The cached link gains a slash before the path. The space becomes %20 and 区 becomes its
        // UTF-8 bytes %E5%8C%BA, while ?, = and & stay as they are.
        assertEquals("http://portal.example/wz/h5/a%20b%E5%8C%BA?x=1&y=2", UrlUtils.transUrl("h5/a b区?x=1&y=2", c));
        assertEquals("http://portal.example/wz/", UrlUtils.getServerUrl(c));
    }
}
