/*
 * Summary statistics over double arrays, each built on the one before: sum, mean, variance,
 * standard deviation.
 */
package com.ixneren.common.geometry;

/**
 * Math utilities
 */
public class Statistics {	
	public static double sum(double[] data) {
		double sum = 0;
		for (int i=0; i<data.length; i++) {
			sum += data[i];
		}
		return sum;
	}
	
	public static double mean(double[] data) {
		if (data.length == 0) return Double.NaN;
		
		return sum(data) / data.length;
	}
	
	public static double variance(double[] data) {
		if (data.length == 0) return Double.NaN;
		double mean = mean(data);
		double sumSqrDiff = 0;
		for (int i=0; i<data.length; i++) {
			sumSqrDiff += (data[i]-mean)*(data[i]-mean);
		}
		
		// Divides by n-1, the sample variance, so a single value gives 0/0, which is NaN.
		return sumSqrDiff/(data.length-1);
	}
	
	public static double standardDeviation(double[] data) {
		return Math.sqrt(variance(data));
	}
}
