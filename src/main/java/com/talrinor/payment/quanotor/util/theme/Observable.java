package com.talrinor.payment.quanotor.util.theme;

import java.lang.ref.WeakReference;
import java.util.Vector;

/**
 * Observer list for UI mode changes holding weak references, so registered observers can still be
 * garbage collected.
 */
public class Observable {


    /**
     * 对象观察者。
     * 这个标志，由setChanged()和clearChanged()所改变。
     */
    private boolean changed = false;//"flag"标志是否被对象观察者改变。
    private java.util.Vector<WeakReference<IFeatureChange>> obs;
    //该对象观察者的Vector数据。


    public Observable() {
        obs = new Vector<WeakReference<IFeatureChange>>();
    }

    /**
     * 集合中判断是否包含当前元素
     */
    private synchronized boolean isContains(IFeatureChange iFeatureChange){
        // Compares by identity; cleared references never match a live observer.
        for(int i=0;i<obs.size();i++){
            WeakReference<IFeatureChange> rea = obs.get(i);
            if(rea.get()==iFeatureChange){
                return true;
            }
        }
        return false;
    }

    /**
     * 删除观察者
     */
    private synchronized void removeElemetss(IFeatureChange iFeatureChange){
        // Returns right after removing so the for-each iterator is not used after the list
        // changes.
        for(WeakReference<IFeatureChange> rea : obs){
            if(rea.get()==iFeatureChange){
                obs.remove(rea);
                return;
            }
        }
    }


    /**
     * Adding the same observer twice keeps a single entry.
     */
    public synchronized void addObserver(IFeatureChange objref) {
        if (objref == null)
            throw new NullPointerException();

        WeakReference<IFeatureChange> weakReference =
                new WeakReference<IFeatureChange>(objref);

        //去重
        if(!isContains(objref)){
            obs.addElement(weakReference);
        }
    }//Add an observer

    protected synchronized void clearChanged() {
        changed = false;
    }//Clears the observer flag(it now thinks nothing has changed)使得该对象观察者认为什么都没有改变

    /**
     * The count includes references whose observers have already been collected.
     */
    public synchronized int countObservers() {
        return obs.size();
    }//Return the number of observers

    public synchronized void deleteObserver(IFeatureChange objref) {
        WeakReference<IFeatureChange> weakReference =
                new WeakReference<IFeatureChange>(objref);
        if(isContains(objref)){
            removeElemetss(objref);
        }
    }//Delets an observer from the Vector of observers

    public synchronized void deleteObservers() {
        obs.removeAllElements();
    }//Delets the vector of observers

    public synchronized boolean hasChanged() {
        return changed;
    }//Is the object observer changed?


    /**
     * Does nothing unless setChanged was called; the flag is cleared with the snapshot so each
     * change notifies once.
     */
    public void notifyObservers(int mode) {
        Object[] arrLocal;

        synchronized (this) {
            if (!hasChanged())
                return;
            arrLocal = obs.toArray();
            clearChanged();
        }

        // Observers are called outside the lock on a snapshot, newest first, so they may add or
        // remove observers during the callback.
        for (int i = arrLocal.length - 1; i >= 0; i--) {
            IFeatureChange observer = (IFeatureChange) ((WeakReference) arrLocal[i]).get();
            // 已被回收的观察者跳过
            if (observer != null) {
                observer.onUiModeChange(mode);
            }
        }


    }//Notify the observers,with the information of the 要求改变的信息


    protected synchronized void setChanged() {
        changed = true;
    }//The object observer has changed

}
