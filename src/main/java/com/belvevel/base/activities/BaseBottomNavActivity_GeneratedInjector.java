/*
 * Implemented by the activity component; fills a BaseBottomNavActivity's injected fields.
 */
package com.belvevel.base.activities;

public interface BaseBottomNavActivity_GeneratedInjector {
  void injectBaseBottomNavActivity(BaseBottomNavActivity baseBottomNavActivity);
}
