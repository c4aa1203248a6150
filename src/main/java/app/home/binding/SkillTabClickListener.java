/*
 * Click handler for SkillFragment, with the action given at construction picking the branch.
 * Actions 0 and 1 switch between two tabs: each records the choice in the fragment's type field
 * and shows that tab's content while hiding the other's. They also move the circular background
 * and the darker text color to the chosen title. Every other action opens SkillDetailActivity with
 * a fixed "index" extra from 0 to 5.
 */
package app.home.binding;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.ralvera.fmyj.R;
import com.ralvera.fmyj.home.SkillDetailActivity;
import com.ralvera.fmyj.main.fragment.SkillFragment;

public final class SkillTabClickListener implements View.OnClickListener {
    /**
     * 0 and 1 switch tabs. 2 to 6 open SkillDetailActivity with index equal to action minus 2. Any
     * other value opens it with index 5.
     */
    public final int action;
    public final SkillFragment fragment;

    public SkillTabClickListener(SkillFragment skillFragment, int action) {
        this.action = action;
        this.fragment = skillFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // A tap on the tab already shown is a no-op. type is updated before the views, so
                // it names the tab that is now visible.
                if (fragment.type != 0) {
                    fragment.type = 0;
                    // Hides the other tab's content and shows this tab's content.
                    fragment.getViewBinding().secondTabContent.setVisibility(View.GONE);
                    fragment.getViewBinding().firstTabContent.setVisibility(View.VISIBLE);
                    // The selected title gets the bg_circle_16 background and #ff3d3d3d text.
                    // Passing 0 to setBackgroundResource removes the other title's background, and
                    // that title's text turns #ff707070.
                    fragment.getViewBinding().firstTabTitle.setBackgroundResource(R.drawable.bg_circle_16);
                    fragment.getViewBinding().secondTabTitle.setBackgroundResource(0);
                    fragment.getViewBinding().firstTabTitle.setTextColor(Color.parseColor("#ff3d3d3d"));
                    fragment.getViewBinding().secondTabTitle.setTextColor(Color.parseColor("#ff707070"));
                    break;
                }
                break;
            }
            case 1: {
                // Same as case 0 with the roles of the two tabs swapped.
                if (fragment.type != 1) {
                    fragment.type = 1;
                    fragment.getViewBinding().firstTabContent.setVisibility(View.GONE);
                    fragment.getViewBinding().secondTabContent.setVisibility(View.VISIBLE);
                    fragment.getViewBinding().secondTabTitle.setBackgroundResource(R.drawable.bg_circle_16);
                    fragment.getViewBinding().firstTabTitle.setBackgroundResource(0);
                    fragment.getViewBinding().secondTabTitle.setTextColor(Color.parseColor("#ff3d3d3d"));
                    fragment.getViewBinding().firstTabTitle.setTextColor(Color.parseColor("#ff707070"));
                    break;
                }
                break;
            }
            case 2: {
                // Cases 2 to 6 each send one fixed index; for example, action 4 sends index 2.
                Intent intent = new Intent(fragment.requireContext(), SkillDetailActivity.class);
                intent.putExtra("index", 0);
                fragment.startActivity(intent);
                break;
            }
            case 3: {
                Intent intent = new Intent(fragment.requireContext(), SkillDetailActivity.class);
                intent.putExtra("index", 1);
                fragment.startActivity(intent);
                break;
            }
            case 4: {
                Intent intent = new Intent(fragment.requireContext(), SkillDetailActivity.class);
                intent.putExtra("index", 2);
                fragment.startActivity(intent);
                break;
            }
            case 5: {
                Intent intent = new Intent(fragment.requireContext(), SkillDetailActivity.class);
                intent.putExtra("index", 3);
                fragment.startActivity(intent);
                break;
            }
            case 6: {
                Intent intent = new Intent(fragment.requireContext(), SkillDetailActivity.class);
                intent.putExtra("index", 4);
                fragment.startActivity(intent);
                break;
            }
            default: {
                // Any action outside 0 to 6 lands here and sends index 5, for example 7 or a
                // negative value.
                Intent intent = new Intent(fragment.requireContext(), SkillDetailActivity.class);
                intent.putExtra("index", 5);
                fragment.startActivity(intent);
                break;
            }
        }
    }
}
