package com.ixneren.photosuite.editor.gallery;

import com.ixneren.photosuite.jobs.NotificationProvider;

/**
 * Static NotificationProvider slot; it starts null and only getJobs reads it.
 */
public class SharedJobs {
  private static NotificationProvider jobs = null;

  public static NotificationProvider getJobs() {
    return jobs;
  }
  
}
