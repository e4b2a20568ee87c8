package unnamed

/**
 * EventBus 消息：5 回到前台，6 回到前台并带离开的秒数
 */
class EventMessage @JvmOverloads constructor(val code: Int, val data: Any? = null)
