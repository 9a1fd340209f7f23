package com.dalvavik.guidesigner.generation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * GeneratedCodeMap
 *
 * This class is used to keep track of renaming variables so the user
 * does not lose any generated code modification they may have made.  The
 * basic algorithm for ensuring that is:  When we see a different name
 * for a given object ID, we want to map the old named code to the new name.
 *
 * A slight complication is that ids are sometimes reused.  In that case,
 * there is a chance that the user made modifications to one object, but they
 * got mapped to another object because of id.  Thus, we have to look for
 * those cases and try to be smart in figuring out what was renamed.
 *
 * So a chosen algorithm to detect renames is basically this:  if an object is
 * found in the old state that is not in the new state, look to see if all of
 * its paired objects in the new state are the same.  As long as they are, it
 * was renamed.
 *
 * Finally, there is a special case:  remember the properties have their
 * values calculated "lazily" so components may not be registered until late
 * in the game (but before generation).
 */
public class GeneratedCodeMap
{
    //=========================================================================
    // CONSTANTS
    //=========================================================================
    public static final String ID_UNKNOWN = "UNKNOWN";
    public static final String ID_UNCHANGED = "UNCHANGED";
    public static final String ID_ORPHANED = "ORPHANED";
    
    //=========================================================================
    // PRIVATE MEMBERS
    //=========================================================================
    // HashMap<Object,GeneratedCodeIdentifier>
    private HashMap m_refsOld;
    private HashMap m_refsNew;

    // HashMap<GeneratedCodeIdentifier,HashSet<Object>>
    private HashMap m_idsOld;
    private HashMap m_idsNew;
    // HashMap<GeneratedCodeIdentifier,GeneratedCodeIdentifier>
    private HashMap m_idsMap;

    // HashMap<GeneratedCodeIdentifier,GeneratedCodeIdentifier>
    private HashMap m_renames;
    
    // track if we have calculate the renames list
    private boolean m_calculated;

    //=========================================================================
    // PUBLIC
    //=========================================================================
    public GeneratedCodeMap()
    {
        m_refsOld = new HashMap();
        m_refsNew = new HashMap();
        m_idsOld = new HashMap();
        m_idsNew = new HashMap();
        m_idsMap = new HashMap();
        m_calculated = false;
    }

    /**
     * Registers an old identifier without references. Until one is added, its disposition is
     * ID_UNKNOWN.
     */
    public void addIdentifierInOldState(GeneratedCodeIdentifier id)
    {
        if (!m_idsOld.containsKey(id))
        {
            m_idsOld.put(id, new HashSet());
            // An entry already present, possibly a readable one, is kept.
            if (!m_idsMap.containsKey(id))
            {
                m_idsMap.put(id, id);
            }
            m_calculated = false;
        }
    }
    
    public GeneratedCodeIdentifier getReadableIdentifier(GeneratedCodeIdentifier id)
    {
        GeneratedCodeIdentifier readable = id;
        if (!id.isReadable())
        {
            // Yields null when no identifier with this encoding was recorded.
            readable = (GeneratedCodeIdentifier)m_idsMap.get(id);
        }
        return readable;
    }

    public void addReferenceInOldState(Object refKey, GeneratedCodeIdentifier id)
    {
        addReference(m_idsOld, m_refsOld, refKey, id);
    }
    
    //=========================================================================
    // PROTECTED
    //=========================================================================
    protected void addReference(Map ids, Map refs, Object refKey, 
                                GeneratedCodeIdentifier id)
    {
        if (!ids.containsKey(id))
        {
            ids.put(id, new HashSet());

            // Only readable identifiers are recorded for lookup, and only when first seen in this
            // state.
            if (id.isReadable())
            {
                m_idsMap.put(id, id);
            }
        }
        // A reference key holds one identifier per state. Adding it under another identifier
        // replaces the mapping here but not its place in the earlier identifier's set.
        refs.put(refKey, id);
        
        // don't add more than once
        Set idSet = (Set)ids.get(id);
        if (!idSet.contains(refKey))
        {
            idSet.add(refKey);
        }
        // Any change invalidates the computed renames.
        m_calculated = false;
    }

    public void addReferenceInNewState(Object refKey, GeneratedCodeIdentifier id)
    {
        addReference(m_idsNew, m_refsNew, refKey, id);
    }

    public String getIdentifierDisposition(GeneratedCodeIdentifier oldId)
    {
        // calculate must run first, since m_renames is created only there.
        calculate();

        // find out if the old name existed in the old state
        Set oldRefs = (Set)m_idsOld.get(oldId);
        // Checks run in order. Ids never seen in the old state are unknown, ids still present are
        // unchanged, ids with no old references are unknown, and the rest are renamed or orphaned.
        if (oldRefs == null) { return ID_UNKNOWN; }

        // find out if the old name exists in the current state
        if (m_idsNew.containsKey(oldId))
        {
            return ID_UNCHANGED;
        }
        
        // find out if there was ever a name associated
        if (oldRefs.size() == 0)
        {
            // since there were no references, the reference to this
            // object may have happened AFTER generation time
            return ID_UNKNOWN;
        }
        
        // find out if we found a mapping for this input
        GeneratedCodeIdentifier newId = (GeneratedCodeIdentifier)m_renames.get(oldId);
        if (newId == null)
        {
            // since this name is not in the new state, and we never
            // found a match, the user must have deleted the originating
            // reason for the object
            return ID_ORPHANED;
        }
        else
        {
            // this name was renamed
            return newId.getReadable();
        }
    }

    // build the full list of renames
    protected void calculate()
    {
        // For example, old id okBtn is used by refs A and B, and the new state maps both to
        // acceptBtn, which is absent from the old state. Then okBtn renames to acceptBtn. If A
        // gets x and B gets y, or either gets an id known in the old state, no rename is recorded.
        if (m_calculated) { return; }

        // Rebuilt from scratch, so no rename from an earlier pass survives.
        m_renames = new HashMap();

        // loop through all the names in the old state
        for (Iterator itr = m_idsOld.keySet().iterator(); itr.hasNext();)
        {
            GeneratedCodeIdentifier oldId = (GeneratedCodeIdentifier)itr.next();
            
            // if the new state contains this name, take no action
            if (m_idsNew.containsKey(oldId)) { continue; }
            
            GeneratedCodeIdentifier mappedId = null;
            
            // loop through all the references to this name in the old state
            Set oldRefs = (Set)m_idsOld.get(oldId);
            for (Iterator itrRefs=oldRefs.iterator(); itrRefs.hasNext();)
            {
                Object refObj = itrRefs.next();
                GeneratedCodeIdentifier testId = 
                    (GeneratedCodeIdentifier)m_refsNew.get(refObj);
                
                // since this object had no references in the current state,
                // we could never have renamed this name, so skip it
                if (testId == null) { continue; }

                // there is a case where two reference to the objects here
                // got their objects swapped.  This is pretty difficult
                // to actually detect as far as I can tell so we make a
                // stab at it here.
                if (m_idsOld.containsKey(testId))
                {
                    mappedId = null;
                    break;
                }

                // the first time through, store the test ID, subsequent
                // times make sure the test id is the same
                if (mappedId == null)
                {
                    mappedId = testId;
                }
                else if (!mappedId.equals(testId))
                {
                    mappedId = null;
                    break;
                }
            }
            
            // Stored only when every reference still present in the new state agrees on one
            // identifier unknown to the old state. If no reference remains, nothing is stored and
            // the id is later orphaned.
            if (mappedId != null)
            {
                m_renames.put(oldId, mappedId);
            }
        }
    }

    public List getNewIdentifiers()
    {
        calculate();
        
        ArrayList newIds = new ArrayList();
        for (Iterator itr = m_idsNew.keySet().iterator(); itr.hasNext();)
        {
            GeneratedCodeIdentifier id = (GeneratedCodeIdentifier)itr.next();
            
            // New means absent from the old state and not the target of any rename. Entries are
            // returned in readable form, in no particular order.
            if (!m_idsOld.containsKey(id) &&
                !m_renames.containsValue(id))
            {
                newIds.add(getReadableIdentifier(id));
            }
        }
        return newIds;
    }
}
