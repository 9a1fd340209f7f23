/*
 * Static helpers over a Vector of DataSeries: the total value count, the smallest value and the
 * largest value. Also provides an in-place quicksort for int arrays.
 */
package org.renmefen.tg;

import java.util.Vector;

//unclear class for internal needs
public class Tools
{
	/**
	 * Adds up every series' value count; an empty Vector gives 0.
	 */
	public static int dsGetValueCount(java.util.Vector dataSeriesSet)
	{
		int count = 0;
		
		for(int i=0; i < dataSeriesSet.size(); i++)
			count = count + ((DataSeries) dataSeriesSet.elementAt(i)).getValueCount();
		
		return count;
	}
	
	/**
	 * Empty series are skipped. Throws when min is still Double.MAX_VALUE, as happens with an
	 * empty Vector or when every series is empty.
	 */
	public static double dsGetMinValue(java.util.Vector dataSeriesSet)
	{
		double min = Double.MAX_VALUE;
		double minCandidate;
		DataSeries curSer;
		
		for(int i=0; i < dataSeriesSet.size(); i++)
		{
			curSer = (DataSeries) dataSeriesSet.elementAt(i);
			if(curSer.getValueCount() != 0)
			{
				minCandidate = curSer.getMinValue();
				if(minCandidate < min)
					min = minCandidate;
			}
		}
		
		if(min == Double.MAX_VALUE)
			throw new IllegalArgumentException("all dataseries in dataSeriesSet are empty");
		
		return min;
	}
	
	
	/**
	 * Mirrors dsGetMinValue, starting from -Double.MAX_VALUE and throwing when that start value
	 * survives.
	 */
	public static double dsGetMaxValue(java.util.Vector dataSeriesSet)
	{
		//compute max
		double max = - Double.MAX_VALUE;
		double maxCandidate;
		DataSeries curSer;
		
		for(int i=0; i < dataSeriesSet.size(); i++)
		{
			curSer = (DataSeries) dataSeriesSet.elementAt(i);
			if(curSer.getValueCount() != 0)
			{
				maxCandidate = curSer.getMaxValue();
				if(maxCandidate > max)
					max = maxCandidate;
			}
		}
		if(max == - Double.MAX_VALUE)
			throw new IllegalArgumentException("all dataseries in dataSeriesSet are empty");
			
		return max;
	}
	
	//sort algorithm
	public static void sort(int array[]) {
        // Arrays of length 0 or 1 are already sorted, so no recursion happens.
        if(array.length > 1)
            sort(array, 0, array.length - 1);
    
    }

    /**
     * Partitions around the middle element: i and j move inward, out-of-place pairs are swapped,
     * and then each side that still holds more than one element is sorted recursively. Example:
     * [3,1,2] has pivot 1, the swap gives [1,3,2], and sorting the right part [3,2] yields
     * [1,2,3].
     */
    private static void sort(int array[], int start, int end) {

        int interval = end - start;
        
        int i = start, j = end, x, mid = array[interval / 2 + start];
            do {
                while(array[i] < mid)
                    i++;
                    
                while(array[j] > mid) 
                    j--;
                    
                if(i <= j) {
                    x = array[i];
                    array[i++] = array[j];
                    array[j--] = x;
                }

            } while(i <= j);

            if(j > start)
                sort(array,start, j);

            if(i < end) 
                sort(array, i, end); 
    }
    
}
