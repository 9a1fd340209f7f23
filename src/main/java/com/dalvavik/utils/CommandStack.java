/*
 * Keeps a bounded history of saved objects for undo and redo, treating the last element of the
 * undo list as the current object. save pushes onto the undo list and clears redo; undo moves the
 * top of undo onto redo and returns the new top; redo moves it back. Each list drops its oldest
 * entry once a push exceeds its limit.
 */
package com.dalvavik.utils;

import com.dalvavik.guidesigner.exceptions.GuiBaseException;

import java.util.ArrayList;
import java.util.EmptyStackException;

public class CommandStack
{
    /**
     * Default limits: the undo list holds 6 entries, the current object plus 5 earlier ones,
     * matching the redo limit of 5.
     */
    private int m_undoSize=6;
    private int m_redoSize=5;
    private ArrayList m_undo=null;
    private ArrayList m_redo=null;

    private int getUndoSize() {return m_undoSize;}
    private int getRedoSize() {return m_redoSize;}

    public CommandStack()
    {
        m_undo = new ArrayList(m_undoSize);
        m_redo = new ArrayList(m_undoSize);
    }

    public CommandStack(int undoSetSize,int redoSetSize)
    {
        // For example, CommandStack(3,2) keeps 4 undo entries: after saving A to E the list is
        // [B,C,D,E], three undos are possible before only B remains, and redo then holds only
        // [D,C].
        if (undoSetSize<1)
            throw new IllegalArgumentException("invalid undo stack size requested");
        else
            m_undoSize = undoSetSize + 1; // plus one because undo is always one less than the actual size of the stack

        // A redo size of 0 passes this check and, because stackIt skips trimming for limits of 0
        // or less, gives an unbounded redo list.
        if (redoSetSize>=0)
            m_redoSize = redoSetSize;
        else
            throw new IllegalArgumentException("invalid redo stack size requested");


        m_undo = new ArrayList(m_undoSize);
        m_redo = new ArrayList(m_undoSize);
    }


    public void save(Object obj)
    {
        stackIt(m_undo,m_undoSize,obj);
        m_redo.clear(); //create a new branch in the stack, so clear out redo
        dbgPrnt("CommandStack.save() ");
    }

    public Object getCurrent() //get current object
    {
        return peekIt(m_undo);
    }

    /**
     * Throws only when the undo list is already empty; with one entry left it moves that entry to
     * redo and returns null, a case canUndo, which needs two entries, already reports as false.
     */
    public Object undo() throws EmptyStackException //revert to previous object
    {
        Object current=null;
        Object currentObj;

        if (m_undo.isEmpty())
            throw new EmptyStackException();
        else
        {
            currentObj =popIt(m_undo);
            stackIt(m_redo,m_redoSize,currentObj);
        }

        if (!m_undo.isEmpty())
            current=peekIt(m_undo); //return last object on undo stack
        dbgPrnt("CommandStack.undo() ");
        return current; //return previous object
    }

    public Object redo() throws EmptyStackException //undo the previous undo
    {
        if (m_redo.isEmpty())
            throw new EmptyStackException();
        else
        {
            // The returned object becomes the new top of undo, and pushing it may evict the oldest
            // undo entry.
            Object undoObj=popIt(m_redo);
            stackIt(m_undo,m_undoSize,undoObj);
            dbgPrnt("CommandStack.redo() ");
            return undoObj; //return the undone object as the current object
        }
    }

    public boolean canUndo()
    {
        return (m_undo.size()>1);
    }

    public boolean canRedo()
    {
        return (!m_redo.isEmpty());
    }

    private Object peekIt(ArrayList ar)
    {
        Object wokObj=null; //working object

        if (ar.isEmpty())
            return wokObj;
        else
        {
            int lastIndex=ar.size();
            try { wokObj=ar.get(lastIndex-1); }
            catch(IndexOutOfBoundsException iobe)
            { GuiBaseException.warnUserOfError(this,iobe,false,new StringBuffer().append("Nothing to peek at ").append(Integer.toString(lastIndex)).toString()); }
            return wokObj;
        }
    }
    private void stackIt(ArrayList ar,int maxSize,Object newObj)
    {
        ar.add(newObj);
        if (maxSize>0) //maxSize <=0 is an unlimited stack
            if (ar.size()>maxSize)
                ar.remove(0);
    }
    private Object popIt(ArrayList ar)
    {
        Object wokObj=null; //working object

        if (ar.isEmpty())
            return wokObj;
        else
        {
            int lastIndex=ar.size() -1;
            try
            {
                wokObj=ar.get(lastIndex);
                ar.remove(lastIndex);
            }
            catch(IndexOutOfBoundsException iobe)
            {
            }
            return wokObj;
        }
    }

    public String toString()
    {
        return new StringBuffer().append("undo max size= ")
			.append(Integer.toString(m_undoSize))
			.append(" redo max size= ")
			.append(Integer.toString(m_redoSize)).toString();
    }

    /**
     * Limits set by the constructor are kept; only the stored entries are removed.
     */
    public void purge() //!!!CAUTION: sets this stack back to initial state!!!
    {
    	m_undo.clear();
    	m_redo.clear();
    	dbgPrnt("CommandStack.purge() ");
    }

    private void dbgPrnt(String message)
    {
    }
}
