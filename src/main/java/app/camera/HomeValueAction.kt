package app.camera

import com.ralvera.fmyj.main.fragment.SkillFragment
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * 按 kind 区分的无参回调：2 清除技能页容器背景，3 返回数组的迭代器，4 返回持有的值，
 * 6 取现成的证书列表，其余取证书列表提供者的结果。
 */
class HomeValueAction(
    private val kind: Int,
    private val value: Any?
) : () -> Any? {

    /**
     * Kind 6 needs a ready list. Every other kind needs a supplier, and an unverified peer yields
     * an empty list.
     */
    fun certificateList(): List<*> = when (kind) {
        6 -> value as List<*>
        else -> try {
            @Suppress("UNCHECKED_CAST")
            (value as () -> List<*>)()
        } catch (e: SSLPeerUnverifiedException) {
            // 对端未验证时按无证书处理
            emptyList<Any>()
        }
    }

    override fun invoke(): Any? = when (kind) {
        // This kind only has side effects, so callers get Unit.
        2 -> {
            applyAction()
            Unit
        }
        @Suppress("UNCHECKED_CAST")
        3 -> (value as Array<Any?>).iterator()
        4 -> value
        else -> certificateList()
    }

    fun applyAction() {
        // Background resource 0 clears the container's background.
        (value as SkillFragment).viewBinding.flContainer.setBackgroundResource(0)
    }
}
