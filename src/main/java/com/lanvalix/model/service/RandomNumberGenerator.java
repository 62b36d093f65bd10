/*
 * Hands out non-negative random ints from a single shared generator and tries to avoid repeating
 * any of the last 500 values it returned.
 */
package com.lanvalix.model.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomNumberGenerator {

	class CustomRandom extends Random {

		public CustomRandom(){
			super();
		}

		public CustomRandom(long seed){
			super(seed);
		}

		public int nextPositive(){
			// next(31) yields 31 random bits, so the result is from 0 to 2^31 - 1 and never
			// negative.
			return next(31);
		}
	}

	// 记录产生的历史在HISTORY_SIZE之内
	private static final int HISTORY_SIZE = 500;
	private static final String TAG = "RandomNumberGenerator";

	private CustomRandom random;

	private List<Integer> history;
	
	private static volatile RandomNumberGenerator _instance = null;
	
	private RandomNumberGenerator(){
		this.history = new ArrayList<>(HISTORY_SIZE);
		this.random = new CustomRandom(System.currentTimeMillis());
	}
	
	public static RandomNumberGenerator getInstance(){		
		RandomNumberGenerator instance = _instance;
		
		if(_instance == null){
			synchronized(RandomNumberGenerator.class){
				
				instance = _instance;
				if(instance == null){
					_instance = instance = new RandomNumberGenerator();
				}
			}
		}
		return instance;
	}
	
	public  int nextInt(){
		int i = random.nextPositive();
		
		// Between 3 and 12 redraws are allowed; a first draw ending in 7, for example, allows 10.
		// If every redraw is still in the history, the repeat is returned.
		int retry = 3 + i % 10;;
		while(history.contains(i) &&  retry > 0){
			i = random.nextPositive();
			retry--;
		}
		history.add(i);
		// The oldest entry is dropped first, keeping the history at 500 values.
		if(history.size() > HISTORY_SIZE){
			history.remove(0);
		}
		return i;
	}
}
