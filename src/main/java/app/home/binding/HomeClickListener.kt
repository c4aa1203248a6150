/*
 * Picks one of two click behaviours by kind and casts owner and extra to the types that kind
 * expects; a mismatched pair is only detected at click time, as a ClassCastException.
 */
package app.home.binding

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralvera.fmyj.home.PhotoActivity
import com.ralvera.fmyj.main.fragment.HomeFragment
import com.youth.banner.adapter.BannerAdapter
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * 首页的点击监听。
 *  - kind == 0 —— 捕获 [HomeFragment] 与列表 ref：有权限时随机打开一张 [PhotoActivity]，否则申请权限。
 *  - kind != 0 —— 捕获 [BannerAdapter] 与 ViewHolder：交给 BannerAdapter 处理条目点击。
 */
class HomeClickListener(
    private val kind: Int,
    private val owner: Any,
    private val extra: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (kind == 0) {
            val fragment = owner as HomeFragment
            @Suppress("UNCHECKED_CAST")
            val list = extra as Ref.ObjectRef<List<*>>
            // Without camera permission the click only asks for it, using request code 0, and
            // opens nothing.
            if (!fragment.hasCameraPermissions()) {
                fragment.requestPermissionWithRationale(fragment.cameraPermissions, 0)
            } else {
                // Random.nextInt throws IllegalArgumentException on an empty list; with three
                // items the index is 0, 1 or 2 and is sent as the "index" extra.
                val index = Random.nextInt(list.element.size)
                fragment.startActivity(
                    Intent(fragment.requireContext(), PhotoActivity::class.java)
                        .putExtra("index", index))
            }
        } else {
            BannerAdapter.b(owner as BannerAdapter<*, *>, extra as RecyclerView.ViewHolder, v)
        }
    }
}
