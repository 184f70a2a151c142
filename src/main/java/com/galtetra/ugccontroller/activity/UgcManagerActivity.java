/*
 * Hosts user-content management pages, with the "where" intent extra choosing which page to show.
 * For "comment" it sets the left title and places a CommentFragment into the fragmentContent
 * container, reusing one the FragmentManager already holds there. The back icon simply finishes
 * the activity.
 */
package com.galtetra.ugccontroller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.ugccontroller.fragment.CommentFragment;

public class UgcManagerActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_left_title)
    TextView tvLeftTitle;
    private String toWhere;
    private FragmentManager manager;
    CommentFragment commentFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ugc_manager;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // imgBack and tvLeftTitle are used right after this call, so they must already be bound
        // when super.onCreate returns.
        super.onCreate(savedInstanceState);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        manager = getSupportFragmentManager();
        // The "where" extra must be present, because a null value makes the equals call below
        // throw. Any value other than "comment" leaves the title unchanged and adds no fragment.
        toWhere = getIntent().getStringExtra("where");
        if (toWhere.equals("comment")) {
            tvLeftTitle.setText("我的评论");
            // After the activity is recreated, the FragmentManager has already restored the
            // earlier fragment into the container, so it is reused rather than adding a second
            // copy over it.
            Fragment existing = manager.findFragmentById(R.id.fragmentContent);
            if (existing instanceof CommentFragment) {
                commentFragment = (CommentFragment) existing;
            } else {
                commentFragment = new CommentFragment();
                showFragment(commentFragment);
            }
        }
    }

    /**
     * The commit is asynchronous, so the fragment is not attached yet when onCreate returns.
     */
    private void showFragment(Fragment fragment) {
        manager.beginTransaction()
                .add(R.id.fragmentContent, fragment)
                .show(fragment).commit();
    }
}
