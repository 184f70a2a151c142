/*
 * Wraps an add-photo listener, its clicked view and its join point so that AntiShakeAspect can
 * call run to execute AddPhotoClickListener.onClickBody once it proceeds.
 */
package com.galtetra.view.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddPhotoClickClosure extends AroundClosure {
  public AddPhotoClickClosure(Object[] state) {
    super(state);
  }

  // Runs the original click body when the aspect proceeds
  @Override public Object run(Object[] args) {
    Object[] state = this.state;
    AddPhotoClickListener.onClickBody((AddPhotoClickListener) state[0], (android.view.View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
