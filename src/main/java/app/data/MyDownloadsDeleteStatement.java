package app.data;

import app.task.c0_2;

public final class MyDownloadsDeleteStatement extends c0_2 {
    @Override
    public final String c() {
        // A single id is bound at index 1.
        return "DELETE FROM My_Downloads_Table WHERE id = ?";
    }

    protected MyDownloadsDeleteStatement(c7.v_2 database) {
        super(database);
    }
}
