package app.camera

import N2.n_2
import app.util.AppUtils
import com.ralvera.fmyj.home.BannerActivity
import com.ralvera.fmyj.home.PhotoActivity
import com.ralvera.fmyj.main.fragment.SkillFragment
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import p3.g
import z3.l_2

/**
 * 按 kind 区分的无参回调：0/1 给对应页面置完成标志，2 清除技能页容器背景，
 * 3 返回数组的迭代器，4 返回持有的值，5 交给 [AppUtils.U]，6 及以上取证书列表。
 */
class HomeValueAction(
    private val kind: Int,
    private val value: Any?
) : () -> Any? {

    /**
     * Kind 6 needs a ready list. Kind 7 needs a supplier, and an unverified peer yields an empty
     * list. Other kinds need l_2 with a non-null e, and every element must cast to
     * X509Certificate.
     */
    fun certificateList(): List<*> = when (kind) {
        6 -> value as List<*>
        7 -> try {
            @Suppress("UNCHECKED_CAST")
            (value as () -> List<*>)()
        } catch (e: SSLPeerUnverifiedException) {
            // 对端未验证时按无证书处理
            emptyList<Any>()
        }
        else -> (value as l_2).e!!.a().map { it as X509Certificate }
    }

    override fun invoke(): Any? = when (kind) {
        // These kinds only have side effects, so callers get Unit.
        0, 1, 2 -> {
            applyAction()
            Unit
        }
        @Suppress("UNCHECKED_CAST")
        3 -> n_2(value as Array<Any?>)
        4 -> value
        5 -> {
            val target = value as g
            AppUtils.U(target, target.k)
        }
        else -> certificateList()
    }

    fun applyAction() {
        when (kind) {
            // The else branch below also takes any other kind. Background resource 0 clears the
            // container's background.
            0 -> (value as BannerActivity).isDone = true
            1 -> (value as PhotoActivity).isDone = true
            else -> (value as SkillFragment).viewBinding4.flContainer.setBackgroundResource(0)
        }
    }
}
