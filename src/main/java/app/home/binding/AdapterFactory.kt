/*
 * Builds a new adapter on every invoke rather than caching one; the two companion instances carry
 * no state but their kind, so they can be shared freely.
 */
package app.home.binding

import com.ralvera.fmyj.home.adapter.BorderAdapter
import com.ralvera.fmyj.home.adapter.TagsAdapter

/**
 * 创建 RecyclerView adapter：kind 0 为 [BorderAdapter]，其余为 [TagsAdapter]。
 */
class AdapterFactory(private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> BorderAdapter()
            else -> TagsAdapter()
        }
    }

    companion object {
        @JvmField
        val BORDER_FACTORY: AdapterFactory = AdapterFactory(0)

        @JvmField
        val TAGS_FACTORY: AdapterFactory = AdapterFactory(1)
    }
}
