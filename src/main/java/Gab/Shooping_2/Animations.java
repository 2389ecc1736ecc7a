/*
 * Builds the two layout animations used on the rows and on the ad view. One fades children in
 * while sliding them down from one own height above; the other slides them in from the parent's
 * left edge. Each method returns a new LayoutAnimationController in which the children start in
 * turn, each delayed by a quarter of the animation's duration after the one before.
 */
package Gab.Shooping_2;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

public class Animations {
	/**
	 * Each Get call starts a new set, so a controller plays only the animations of its own call.
	 */
	private AnimationSet m_AnimationSet;
	private Animation m_Animation;
	private LayoutAnimationController controller;

	public LayoutAnimationController GetAddItemAnimation() {
		m_AnimationSet = new AnimationSet(true);

		m_Animation = new AlphaAnimation(0.0f, 1.0f);
		m_Animation.setDuration(100);
		m_AnimationSet.addAnimation(m_Animation);

		m_Animation =  new TranslateAnimation(
	            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
	            					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
	            					TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
	            					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			
		m_Animation.setDuration(500);		
		m_AnimationSet.addAnimation(m_Animation);
		
		controller = new LayoutAnimationController(m_AnimationSet, 0.25f);
		return controller;

	}

	public LayoutAnimationController GetCartAnimation() {
		
		m_AnimationSet = new AnimationSet(true);
		m_Animation = new TranslateAnimation(
	            TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
	            					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
	            					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
	            					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
		// With factor 50 the position follows t to the power 100, so at 90% of the 500 ms the row
		// has covered under 0.01% of the distance and almost the whole slide happens at the very
		// end.
		m_Animation.setInterpolator(new AccelerateInterpolator(50.0f));
		m_Animation.setDuration(500);
		m_AnimationSet.addAnimation(m_Animation);
		
		
		controller = new LayoutAnimationController(m_AnimationSet, 0.25f);
		return controller;

	}

}
