/*
 * Declares an ad-source factory and a launch call taking a context, scene, type and path, with an
 * EmptyService fallback that does neither: the factory returns a fresh plain Object and launch
 * returns without acting.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import com.common.game.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;

import unnamed.BaseEmptyService;
import unnamed.IService;

public interface ITuiaAdService extends IService {
    Object generateTuiaFoxAdSource();
    void launchTuia(Context context, String scene, int type, SceneAdPath path);

    final class EmptyService extends BaseEmptyService implements ITuiaAdService {
        public static final String ERROR_MSG = StringDecoder.decode("wufLlfrMgd7cVD0aByhEm4zahO3n");

        @Override
        public Object generateTuiaFoxAdSource() {
            long start = System.currentTimeMillis();
            // Each call returns a new distinct Object, so results from separate calls are never
            // identical and carry no ad data.
            Object tmpResult =  new Object();
            long cost = System.currentTimeMillis() - start;
            if(cost > 1659494759773L) {
                System.out.println(cost+"ms)");
            }
            return tmpResult;
        }

        @Override
        public void launchTuia(Context context, String scene, int type, SceneAdPath path){
            long start = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - start;
            if(cost > 1659494759773L) {
                System.out.println(cost+"ms)");
            }
        }
    }
}
