package shared.install.core;

/*
 * Stand-in for the install manager, which is not served: an improve-install offer exists once the
 * task wall opened one.
 */
import core.wall.sdk.TaskWall;

public class InstallManager {
    private static final InstallManager INSTANCE = new InstallManager();

    public static InstallManager getInstance() {
        return INSTANCE;
    }

    public boolean hasImproveInstall() {
        return TaskWall.getInstance().started.contains("improveInstall");
    }
}
