/*
 * Launcher activity with no layout of its own. It places ToolSleepPlayFragment straight into the
 * window's content container.
 */
package com.garrilix.ydyb;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.ydyb.fragment.ToolSleepPlayFragment;

/**
 * 启动页: 全屏显示睡眠记录界面
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment from saved state, so
        // adding it again here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ToolSleepPlayFragment())
                    .commit();
        }
    }
}
