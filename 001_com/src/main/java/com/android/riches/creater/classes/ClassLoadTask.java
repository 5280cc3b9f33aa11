/*
 * Background runnable that loads the current category's items and, on success, opens position 0
 * with autoPlay set.
 */
package com.android.riches.creater.classes;

final class ClassLoadTask implements Runnable {
    final ClassListController owner;

    ClassLoadTask(ClassListController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ClassListController.loadClasses(this.owner, 0, true);
    }
}
