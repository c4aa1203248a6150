// Stand-in for the membership service, which cannot be reached from this build: nobody is VIP.
// Only a test's own call to setVipForTest changes that.
package utils

object AppUtils {
    private var vip = false

    fun isVip(): Boolean = vip

    fun setVipForTest(value: Boolean) {
        vip = value
    }
}
