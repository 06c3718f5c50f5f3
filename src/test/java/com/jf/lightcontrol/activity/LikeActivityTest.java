/*
 * Opens the hobby picker logged in as admin, seeding two earlier picks through the "ahList" extra.
 * It then checks the four-pick limit and the list the screen returns on back.
 */
package com.jf.lightcontrol.activity;

import android.content.Intent;
import android.view.ViewGroup;

import com.jf.lightcontrol.AppTestBase;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.bean.LikesBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LikeActivityTest extends AppTestBase {

    /**
     * Sets only the id, since the picker matches earlier picks to tags by id.
     */
    private static LikesBean like(String id) {
        LikesBean bean = new LikesBean();
        bean.setId(id);
        return bean;
    }

    /** At most four hobbies, earlier picks counted; a fifth is refused; the picks return as "ahList". */
    @Test
    public void fifthHobbyIsRefused() {
        login("admin", "123456");
        ArrayList<LikesBean> earlier = new ArrayList<>(Arrays.asList(like("1"), like("3")));
        LikeActivity activity = start(LikeActivity.class, new Intent().putParcelableArrayListExtra("ahList", earlier));
        final ViewGroup tags = activity.findViewById(R.id.afl_ah_check);
        // The tags load after start, so clicking before all eight exist would hit missing
        // children.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tags.getChildCount() == 8;
            }
        });
        // Tag i carries id i+1, so the seeds "1" and "3" already select tags 0 and 2. These two
        // clicks make four picks, so tag 4 would be a fifth.
        click(tags.getChildAt(1));
        click(tags.getChildAt(3));
        click(tags.getChildAt(4));
        assertEquals(string(R.string.choose_hobby_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(tags.getChildAt(4).isSelected());

        click(tags.getChildAt(0)); // unpicks an earlier one: room for another
        click(tags.getChildAt(4));
        assertTrue(tags.getChildAt(4).isSelected());
        click(activity.findViewById(R.id.tv_back));
        // 10086 is also the request code MainActivity uses to open this screen.
        assertEquals(10086, shadowOf(activity).getResultCode());
        List<String> ids = new ArrayList<>();
        for (Object o : shadowOf(activity).getResultIntent().getParcelableArrayListExtra("ahList")) {
            ids.add(((LikesBean) o).getId());
        }
        // The kept earlier pick "3" comes first, then the new picks in click order. "1" is absent
        // because tag 0 was unpicked.
        assertEquals(Arrays.asList("3", "2", "4", "5"), ids);
    }
}
