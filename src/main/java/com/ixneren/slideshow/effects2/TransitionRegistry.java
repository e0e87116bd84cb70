/*
 * Lazily created registry of text effects, kept as an ordered list for index lookups and as a name
 * map for name lookups, with both filled by reset in a fixed order. Name-to-index lookup goes
 * through both: the map finds the effect and the list gives its position. getIconResIds builds an
 * icon array parallel to the list and caches it until the next reset. The selected effect survives
 * reset, and when none is set the first registered effect stands in.
 */
package com.ixneren.slideshow.effects2;

import com.ixneren.common.android.Logger2;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransitionRegistry {

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static TransitionRegistry INSTANCE;

	/**
	 * List position is the index that getTransition(int), getIndex and the icon array all share.
	 */
	private List<TextEffect> transitions;
	/**
	 * Keyed by getEffectName, so it can hold only one effect per name.
	 */
	private Map<String, TextEffect> transitionsByName;
	
	/**
	 * Null means not yet built; reset nulls it so the next getIconResIds call rebuilds it from the
	 * new list.
	 */
	private int[] iconResIds;
	private TextEffect selectedTransition;

	private TransitionRegistry() {
		selectedTransition = null;
		reset();
	}

	public static TransitionRegistry getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new TransitionRegistry();
		}
		return INSTANCE;
	}

	/**
	 * Rebuilds both collections and clears the cached icon ids. The order of the register calls
	 * below fixes each effect's index, so reordering changes what an index refers to. The selected
	 * transition is kept.
	 */
	public void reset() {
		transitions = new ArrayList<TextEffect>();
		transitionsByName = new HashMap<String, TextEffect>();
		iconResIds = null;
		
		register(new RevealTextEffect(ResourceIds.Drawable2.tx_reveal));
		register(new RippleTextEffect(ResourceIds.Drawable2.tx_ripple));
		register(new TypingEffect(ResourceIds.Drawable2.tx_typing));
		register(new NegativeEffect(ResourceIds.Drawable2.tx_negative));
		register(new SubtitleEffect(ResourceIds.Drawable2.tx_subtitle));
		register(new DroppingLettersTransition(ResourceIds.Drawable2.tx_dropping_letters));
		register(new LetterWaveEffect(ResourceIds.Drawable2.tx_letter_wave));
		register(new PoppingLettersEffect(ResourceIds.Drawable2.tx_popping_letters));
		register(new ShapeEffect(ShapeEffect.ShapeType.CIRCLE, ResourceIds.Drawable2.tx_circle));
		register(new ShapeEffect(ShapeEffect.ShapeType.HEART, ResourceIds.Drawable2.tx_heart));
		register(new ZoomEffect(ResourceIds.Drawable2.tx_zoom));
		register(new DisintegrateTransition(ResourceIds.Drawable2.tx_disintegrate));
		register(new SilentMovieEffect(ResourceIds.Drawable2.tx_silent_movie));
		register(new SimpleFadeTransition(ResourceIds.Drawable2.tx_simple_fade));
		register(new CreditsAnimation(ResourceIds.Drawable2.tx_creadits));
		register(new StarWarsEffect(ResourceIds.Drawable2.tx_star_wars));
		register(new BlindsAnimation(ResourceIds.Drawable2.tx_blinds));
		register(new RisingLinesEffect(ResourceIds.Drawable2.tx_rising_lines));
		register(new SideLinesEffect(ResourceIds.Drawable2.tx_sidelines));
		register(new DroppingWordsTransition(ResourceIds.Drawable2.tx_dropping_words));
		register(new ScatterTextEffect(ResourceIds.Drawable2.tx_scatter));
		register(new InfinityEffect(ResourceIds.Drawable2.tx_infinity));
	}

	private void register(TextEffect transition) {
		// Names must be unique, because a duplicate would leave the list and the map disagreeing
		// about which effect a name means.
		Logger2.assertTrue(!transitionsByName.containsKey(transition.getEffectName()));
		transitions.add(transition);
		transitionsByName.put(transition.getEffectName(), transition);
	}

	public TextEffect getTransition(int index) {
		return transitions.get(index);
	}

	public TextEffect getTransition(String transitionName) {
		return transitionsByName.get(transitionName);
	}
	
	public int getIndex(String transitionName) {
		// An unknown name gives a null effect, and indexOf(null) returns -1 because register never
		// adds null.
		return transitions.indexOf(getTransition(transitionName));
	}

	/**
	 * Entry i is the icon of getTransition(i); for example, entry 0 is the reveal icon. Callers
	 * get the cached array itself, so writing into it changes what later calls return.
	 */
	public int[] getIconResIds() {
		if (iconResIds == null) {
			iconResIds = new int[transitions.size()];
			for (int i = 0; i < iconResIds.length; i++) {
				iconResIds[i] = transitions.get(i).getIconResId();
			}
		}
		return iconResIds;
	}

	public void setSelectedTransition(TextEffect selectedTransition) {
		this.selectedTransition = selectedTransition;
	}

	public TextEffect getSelectedTransition() {
		// With nothing selected this returns index 0, the reveal effect as ordered by reset.
		if (selectedTransition!=null) {
			return selectedTransition;			
		} else {
			return transitions.get(0);
		}
	}
}
