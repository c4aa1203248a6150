/*
 * Keeps a final reference to the HomeFragment given at construction and does nothing else.
 */
package app.home.binding;

import com.ralvera.fmyj.main.fragment.HomeFragment;

public final class HomeFragmentRef {
    public final HomeFragment fragment;

    public HomeFragmentRef(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
