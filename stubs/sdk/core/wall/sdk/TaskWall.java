package core.wall.sdk;

/*
 * Stand-in for the task wall, which is not served: it opens a task's page in the browser and
 * remembers which tasks were started.
 */
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class TaskWall {
    private static final TaskWall INSTANCE = new TaskWall();
    /** The tasks started so far, by name. */
    public final List<String> started = new ArrayList<>();

    public interface Callback {
        void onFinish(boolean done);
    }

    public static TaskWall getInstance() {
        return INSTANCE;
    }

    public void open60sTasks(Activity activity, String url, Callback callback) {
        started.add("60s");
        if (url != null) activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void openImproveInstall(Activity activity) {
        started.add("improveInstall");
    }

    public void startTask(Callback callback) {
        started.add("task");
    }
}
