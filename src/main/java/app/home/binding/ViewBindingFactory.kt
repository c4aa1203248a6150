/*
 * Builds a ViewBinding over a fragment's already-inflated view, choosing one of three fixed sets
 * of child views by kind. Each branch looks the children up one ID at a time in a fixed order,
 * nesting one level deeper on each hit. Only when every lookup succeeds are the found views passed
 * to the binding constructor, along with the root cast to its layout class. The first ID that
 * cannot be found ends the call with a NullPointerException naming that resource, and later IDs
 * are never checked. Nothing is cached, so every call repeats all lookups on the fragment's
 * current view.
 */
package app.home.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.ralvera.fmyj.databinding.FragmentMineBinding
import com.ralvera.fmyj.databinding.FragmentSkillBinding
import com.ralvera.fmyj.databinding.LayoutAppMainHomeBinding
import com.youth.banner.Banner

/**
 * 按 kind 为 Fragment 的视图创建 ViewBinding：0 首页，1 我的，其余为技能页。
 */
class ViewBindingFactory(private val kind: Int) : (Fragment) -> ViewBinding {

    /**
     * Lets an instance stand wherever a (Fragment) -> ViewBinding is expected; callers get exactly
     * what bind returns or throws.
     */
    override fun invoke(fragment: Fragment): ViewBinding = bind(fragment)

    /**
     * Needs the fragment to have a view at call time, because each branch starts with requireView,
     * which throws IllegalStateException before the view is created or after it is destroyed.
     * Every successful call returns a newly constructed binding object.
     */
    fun bind(fragment: Fragment): ViewBinding {
        // The kind is fixed at construction, so one instance always builds the same binding type;
        // a value such as 2 or -1 falls into the last branch and yields the skill binding.
        return when (kind) {
            // Home layout: sixteen lookups guard the constructor, three of them presence-only, so
            // thirteen found views and the root make up its fourteen arguments.
            0 -> {
                // Every lookup in this branch searches below this single root, so the IDs must
                // belong to views inside the fragment's own layout.
                val view = fragment.requireView()
                // findChildViewById returns null when the root is not a ViewGroup or when no view
                // below the root carries the ID; the root itself is never matched, and if an ID
                // occurs twice the first child subtree in order wins.
                val bannerPhoto = ViewBindings.findChildViewById<Banner>(view, 2131230818)
                // A null here jumps to the matching else at the very end of this branch, so the
                // message always names the first missing ID in lookup order.
                if (bannerPhoto != null) {
                    // Only presence is checked here: the view is not kept or passed on, yet its
                    // absence still aborts the whole bind.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131231063) != null) {
                        // The same ID value is read again by the last branch, as layoutCamera, so
                        // renaming or removing that resource affects both bindings.
                        val ivLeft = ViewBindings.findChildViewById<LinearLayout>(view, 2131231066)
                        if (ivLeft != null) {
                            // Like the lookup before it, this ID value is shared with the last
                            // branch, where it is read as layoutMan.
                            val ivRight = ViewBindings.findChildViewById<LinearLayout>(view, 2131231067)
                            if (ivRight != null) {
                                // Kept views are found in the same order the constructor takes
                                // them, so adding one means a nested lookup at the matching depth
                                // plus its own throwing else.
                                val layoutStar = ViewBindings.findChildViewById<RelativeLayout>(view, 2131231242)
                                if (layoutStar != null) {
                                    // Required; a miss here reports this ID even when later views
                                    // are also absent.
                                    val layoutTel = ViewBindings.findChildViewById<RelativeLayout>(view, 2131231243)
                                    if (layoutTel != null) {
                                        // The third RelativeLayout in a row; all three are passed
                                        // to the binding.
                                        val rlLoveView = ViewBindings.findChildViewById<RelativeLayout>(view, 2131231250)
                                        if (rlLoveView != null) {
                                            // rvBorder and rvTags are both required; a layout
                                            // without either list fails here instead of yielding a
                                            // binding with a missing list.
                                            val rvBorder = ViewBindings.findChildViewById<RecyclerView>(view, 2131231260)
                                            if (rvBorder != null) {
                                                // Only looked up once rvBorder has been found.
                                                val rvTags = ViewBindings.findChildViewById<RecyclerView>(view, 2131231261)
                                                if (rvTags != null) {
                                                    // Second presence-only check in this branch: the
                                                    // TextView must exist but is dropped.
                                                    if (ViewBindings.findChildViewById<TextView>(view, 2131231397) != null) {
                                                        val tvCopyright1 = ViewBindings.findChildViewById<TextView>(view, 2131231408)
                                                        if (tvCopyright1 != null) {
                                                            // This ID and the next one are also read by the last
                                                            // branch, there named tvDialogLeft and
                                                            // tvDialogRight.
                                                            val tvCopyrightPhoto = ViewBindings.findChildViewById<TextView>(view, 2131231412)
                                                            if (tvCopyrightPhoto != null) {
                                                                // Kept and passed to the constructor right after
                                                                // tvCopyrightPhoto.
                                                                val tvCopyrightPhotoId = ViewBindings.findChildViewById<TextView>(view, 2131231413)
                                                                if (tvCopyrightPhotoId != null) {
                                                                    // Third and last presence-only check in this branch.
                                                                    if (ViewBindings.findChildViewById<TextView>(view, 2131231414) != null) {
                                                                        // The two line views are typed as plain View, so any
                                                                        // view class carrying these IDs is accepted.
                                                                        val viewLine1 = ViewBindings.findChildViewById<View>(view, 2131231812)
                                                                        if (viewLine1 != null) {
                                                                            // Final lookup of this branch.
                                                                            val viewLine2 = ViewBindings.findChildViewById<View>(view, 2131231813)
                                                                            if (viewLine2 != null) {
                                                                                // Reached only after all sixteen lookups succeed;
                                                                                // the root is cast to ConstraintLayout, so a root of
                                                                                // another class throws ClassCastException even when
                                                                                // every child is present.
                                                                                LayoutAppMainHomeBinding(view as ConstraintLayout, bannerPhoto, ivLeft, ivRight, layoutStar, layoutTel, rlLoveView, rvBorder, rvTags, tvCopyright1, tvCopyrightPhoto, tvCopyrightPhotoId, viewLine1, viewLine2)
                                                                            } else {
                                                                                // Each else mirrors one if above and turns the
                                                                                // missing ID into its resource name for the message;
                                                                                // getResourceName itself throws
                                                                                // Resources.NotFoundException if the ID is unknown
                                                                                // to the resources.
                                                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231813))
                                                                            }
                                                                        } else {
                                                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231812))
                                                                        }
                                                                    } else {
                                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231414))
                                                                    }
                                                                } else {
                                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231413))
                                                                }
                                                            } else {
                                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231412))
                                                            }
                                                        } else {
                                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231408))
                                                        }
                                                    } else {
                                                        // Thrown for the first presence-only TextView check,
                                                        // even though that view would not have been stored.
                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231397))
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231261))
                                                }
                                            } else {
                                                // Reading the elses bottom-up gives the lookup
                                                // order: a layout lacking both rvBorder and rvTags
                                                // reports rvBorder's ID, because rvTags is never
                                                // looked up.
                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231260))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231250))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231243))
                                    }
                                } else {
                                    // Reported only after the banner, the linear layout and both
                                    // side views have been found.
                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231242))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231067))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231066))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231063))
                    }
                } else {
                    // The outermost else belongs to the first lookup, so a view with none of these
                    // children reports only the banner's ID.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131230818))
                }
            }
            // Mine layout: eight lookups, three of them presence-only, leaving five views plus the
            // root for the constructor.
            1 -> {
                // As in the home branch, requireView throws if the fragment has no view at call
                // time.
                val view = fragment.requireView()
                // First lookup, so its else is the outermost and fires when the root has none of
                // the expected children.
                val headerCommonBar = ViewBindings.findChildViewById<TextView>(view, 2131230740)
                if (headerCommonBar != null) {
                    // This ID value is also read by the last branch under the same name,
                    // fragmentMine.
                    val fragmentMine = ViewBindings.findChildViewById<FrameLayout>(view, 2131231021)
                    if (fragmentMine != null) {
                        // Presence-only, like the next check and the ScrollView check below; none
                        // of the three reaches FragmentMineBinding.
                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131231064) != null) {
                            if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131231108) != null) {
                                // Kept as the third constructor argument after the root.
                                val listVhDialogTitle = ViewBindings.findChildViewById<TextView>(view, 2131231227)
                                if (listVhDialogTitle != null) {
                                    // Only the ScrollView's existence matters here.
                                    if (ViewBindings.findChildViewById<ScrollView>(view, 2131231269) != null) {
                                        // The two dialog text views are the last lookups and the
                                        // last arguments of this branch.
                                        val tvDialogLeft = ViewBindings.findChildViewById<TextView>(view, 2131231393)
                                        if (tvDialogLeft != null) {
                                            val tvDialogRight = ViewBindings.findChildViewById<TextView>(view, 2131231395)
                                            if (tvDialogRight != null) {
                                                // The root is cast to LinearLayout here, unlike the
                                                // ConstraintLayout roots of the other two branches,
                                                // so a different root class throws
                                                // ClassCastException.
                                                FragmentMineBinding(view as LinearLayout, headerCommonBar, fragmentMine, listVhDialogTitle, tvDialogLeft, tvDialogRight)
                                            } else {
                                                // Thrown when only the last view is missing, after
                                                // all seven earlier lookups succeeded.
                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231395))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231393))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231269))
                                    }
                                } else {
                                    // Reached after the two presence-only checks before it passed.
                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231227))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231108))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231064))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231021))
                    }
                } else {
                    // Outermost else of this branch, so a view missing every expected child
                    // reports this ID.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131230740))
                }
            }
            else -> {
                // Skill layout, used for every kind other than 0 and 1: fifteen lookups and
                // fifteen kept views.
                val view = fragment.requireView()
                // There are no presence-only checks in this branch: each found view becomes a
                // constructor argument, in lookup order.
                val fragmentDialog = ViewBindings.findChildViewById<LinearLayout>(view, 2131230897)
                if (fragmentDialog != null) {
                    // Same ID value and name as in the mine branch.
                    val fragmentMine = ViewBindings.findChildViewById<FrameLayout>(view, 2131231021)
                    if (fragmentMine != null) {
                        // The two ImageViews are required before the layouts around them are
                        // checked.
                        val imageCamera = ViewBindings.findChildViewById<ImageView>(view, 2131231035)
                        if (imageCamera != null) {
                            val imageMan = ViewBindings.findChildViewById<ImageView>(view, 2131231040)
                            if (imageMan != null) {
                                // This ID value and the next are the ones the home branch reads as
                                // ivLeft and ivRight.
                                val layoutCamera = ViewBindings.findChildViewById<LinearLayout>(view, 2131231066)
                                if (layoutCamera != null) {
                                    val layoutMan = ViewBindings.findChildViewById<LinearLayout>(view, 2131231067)
                                    if (layoutMan != null) {
                                        // The six RelativeLayouts use consecutive ID values and
                                        // are all required; a miss stops the bind at that point,
                                        // so a gap in the middle reports that ID and skips the
                                        // rest.
                                        val rlCansan = ViewBindings.findChildViewById<RelativeLayout>(view, 2131231244)
                                        if (rlCansan != null) {
                                            val rlDkyl = ViewBindings.findChildViewById<RelativeLayout>(view, 2131231245)
                                            if (rlDkyl != null) {
                                                val rlFw = ViewBindings.findChildViewById<RelativeLayout>(view, 2131231246)
                                                if (rlFw != null) {
                                                    val rlJw = ViewBindings.findChildViewById<RelativeLayout>(view, 2131231247)
                                                    if (rlJw != null) {
                                                        val rlMkly = ViewBindings.findChildViewById<RelativeLayout>(view, 2131231248)
                                                        if (rlMkly != null) {
                                                            val rlTwo = ViewBindings.findChildViewById<RelativeLayout>(view, 2131231249)
                                                            if (rlTwo != null) {
                                                                // The only plain TextView kept here before the two
                                                                // dialog texts.
                                                                val tvCansan = ViewBindings.findChildViewById<TextView>(view, 2131231399)
                                                                if (tvCansan != null) {
                                                                    val tvDialogLeft = ViewBindings.findChildViewById<TextView>(view, 2131231412)
                                                                    if (tvDialogLeft != null) {
                                                                        val tvDialogRight = ViewBindings.findChildViewById<TextView>(view, 2131231413)
                                                                        if (tvDialogRight != null) {
                                                                            // Fifteen found views plus the root, which is cast
                                                                            // to ConstraintLayout as in the home branch and
                                                                            // throws ClassCastException if it is not one.
                                                                            FragmentSkillBinding(view as ConstraintLayout, fragmentDialog, fragmentMine, imageCamera, imageMan, layoutCamera, layoutMan, rlCansan, rlDkyl, rlFw, rlJw, rlMkly, rlTwo, tvCansan, tvDialogLeft, tvDialogRight)
                                                                        } else {
                                                                            // Thrown when only tvDialogRight is missing, after
                                                                            // fourteen successful lookups.
                                                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231413))
                                                                        }
                                                                    } else {
                                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231412))
                                                                    }
                                                                } else {
                                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231399))
                                                                }
                                                            } else {
                                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231249))
                                                            }
                                                        } else {
                                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231248))
                                                        }
                                                    } else {
                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231247))
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231246))
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231245))
                                            }
                                        } else {
                                            // Reported for the first of the six RelativeLayouts,
                                            // which means none of them was checked beyond it.
                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231244))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231067))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231066))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231040))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231035))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231021))
                    }
                } else {
                    // Outermost else of the last branch: fragmentDialog is looked up first, so its
                    // absence is reported whatever else is missing.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131230897))
                }
            }
        }
    }
}
