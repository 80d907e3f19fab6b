/*
 * Static helpers that turn app actions into named analytics events: each method creates an
 * EventBuilder with a fixed event name, adds any string or long properties it takes, and calls
 * send(), which queues the report on a background thread. The click, status and push events reuse
 * generic property keys, so one key such as element_name carries a different meaning depending on
 * the event name.
 */
package app.analytics;

public class AnalyticsEvents {
    /**
     * 通用按钮点击事件
     */
    public static void trackClick(String page, String element) {
        EventBuilder.create("AppClick")
                .putString("element_page", page)
                .putString("element_name", element)
                .send();
    }

    /**
     * 页面按钮点击
     */
    public static void trackElementClick(String element, String name) {
        EventBuilder.create("AppClick")
                .putString("element_page", element)
                .putString("element_name", name)
                .send();
    }

    /**
     * 页面展示打点
     */
    public static void trackPageView(String page) {
        EventBuilder.create("AppPageView")
                .putString("page_name", page)
                .send();
    }

    /**
     * app启动事件
     */
    public static void trackStartup() {
        EventBuilder.create("Startup").send();
    }

    /*
     * 功能状态变化事件
     */
    public static void trackStatus(String element, String status) {
        // Uses the AppStatus event name with the click event's keys: the element goes in
        // element_page and the status text in element_name.
        EventBuilder.create("AppStatus")
                .putString("element_page", element)
                .putString("element_name", status)
                .send();
    }

    /**
     * 应用使用事件
     *
     * @param begin 开始时间
     * @param end   结束时间
     */
    public static void trackAppUse(long begin, long end, long duration) {
        // duration is sent under the key minus next to both timestamps; all three values pass
        // through as given, so callers must agree on their units.
        EventBuilder.create("AppUse")
                .putLong("begin_time", begin)
                .putLong("end_time", end)
                .putLong("minus", duration)
                .send();
    }

    /**
     * 推送事件打点
     */
    public static void trackPush(String action, String component, String token) {
        // component is stored under the key category and token under reason.
        EventBuilder.create("AppPush")
                .putString("action", action)
                .putString("category", component)
                .putString("reason", token)
                .send();
    }
}
