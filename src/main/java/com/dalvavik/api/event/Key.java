/*
 * Key keeps a registry of named keys, and Group serializes sets of keys to a tab-separated text
 * form and reads them back. Every Key constructor call registers the instance in a static table by
 * name, so parseKey and its char and AWT-code variants return the shared constant, or create and
 * register a new Key for an unknown name. A Group holds keys plus member groups, and getSpec
 * writes its name followed by the member group names and key names, which parseGroup turns back
 * into a Group. getNameOrNewSpec gives the full spec once and after that only the name. A later
 * addKey or addGroup gives an already-sent group a fresh "*kg" name, so the next call yields a new
 * spec.
 */
package com.dalvavik.api.event;

import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/* ------------------------------------------------------------ */
/** Key
 *
 **/
public final class Key 
{
    /**
     * This must stay above the constants: static initializers run in textual order and every
     * constructor call puts into this table. Moved lower, it would still be null and class
     * initialization would fail. A second Key with the same name replaces the earlier entry.
     */
    static Hashtable m_keyNames = new Hashtable();

    /** special keys */
    public static final Key VK_UNDEFINED  = new Key("Undefined");
    public static final Key VK_ESCAPE     = new Key("Escape");
    public static final Key VK_HOME       = new Key("Home");
    public static final Key VK_END        = new Key("End");
    public static final Key VK_TAB        = new Key("Tab");
    public static final Key VK_BACKTAB    = new Key("Backtab");
    public static final Key VK_UP         = new Key("Up");
    public static final Key VK_DOWN       = new Key("Down");
    public static final Key VK_INSERT     = new Key("Insert");
    public static final Key VK_DELETE     = new Key("Delete");
    public static final Key VK_ENTER      = new Key("Enter");

    /** function keys */                 
    public static final Key VK_F1  = new Key("F1");
    public static final Key VK_F2  = new Key("F2");
    public static final Key VK_F3  = new Key("F3");
    public static final Key VK_F4  = new Key("F4");
    public static final Key VK_F5  = new Key("F5");
    public static final Key VK_F6  = new Key("F6");
    public static final Key VK_F7  = new Key("F7");
    public static final Key VK_F8  = new Key("F8");
    public static final Key VK_F9  = new Key("F9");
    public static final Key VK_F10 = new Key("F10");
    public static final Key VK_F11 = new Key("F11");
    public static final Key VK_F12 = new Key("F12");
    public static final Key VK_F13 = new Key("F13");
    public static final Key VK_F14 = new Key("F14");
    public static final Key VK_F15 = new Key("F15");
    public static final Key VK_F16 = new Key("F16");
    public static final Key VK_F17 = new Key("F17");
    public static final Key VK_F18 = new Key("F18");
    public static final Key VK_F19 = new Key("F19");
    public static final Key VK_F20 = new Key("F20");
    public static final Key VK_F21 = new Key("F21");
    public static final Key VK_F22 = new Key("F22");
    public static final Key VK_F23 = new Key("F23");
    public static final Key VK_F24 = new Key("F24");
    
    /** Alphabetic keys */
    public static final Key VK_A = new Key("A");
    public static final Key VK_B = new Key("B");
    public static final Key VK_C = new Key("C");
    public static final Key VK_D = new Key("D");
    public static final Key VK_E = new Key("E");
    public static final Key VK_F = new Key("F");
    public static final Key VK_G = new Key("G");
    public static final Key VK_H = new Key("H");
    public static final Key VK_I = new Key("I");
    public static final Key VK_J = new Key("J");
    public static final Key VK_K = new Key("K");
    public static final Key VK_L = new Key("L");
    public static final Key VK_M = new Key("M");
    public static final Key VK_N = new Key("N");
    public static final Key VK_O = new Key("O");
    public static final Key VK_P = new Key("P");
    public static final Key VK_Q = new Key("Q");
    public static final Key VK_R = new Key("R");
    public static final Key VK_S = new Key("S");
    public static final Key VK_T = new Key("T");
    public static final Key VK_U = new Key("U");
    public static final Key VK_V = new Key("V");
    public static final Key VK_W = new Key("W");
    public static final Key VK_X = new Key("X");
    public static final Key VK_Y = new Key("Y");
    public static final Key VK_Z = new Key("Z");
    
    /** Numeric keys */
    public static final Key VK_0 = new Key("0");
    public static final Key VK_1 = new Key("1");
    public static final Key VK_2 = new Key("2");
    public static final Key VK_3 = new Key("3");
    public static final Key VK_4 = new Key("4");
    public static final Key VK_5 = new Key("5");
    public static final Key VK_6 = new Key("6");
    public static final Key VK_7 = new Key("7");
    public static final Key VK_8 = new Key("8");
    public static final Key VK_9 = new Key("9");

    /** punctuation */
    public static final Key VK_SLASH = new Key("/");
    /**
     * The Java escape makes this name the single backslash character, so getKey('\\') finds this
     * constant.
     */
    public static final Key VK_BACKSLASH = new Key("\\");
    
    /* ------------------------------------------------------------ */
    /** getKey
     */
    public static Key getKey (char key)
    {
	// Unlike parseKeyChar, this does not upper-case. getKey('a') looks up "a", which is not
	// registered because the letter constants use upper case, so a new Key named "a" is made.
	return Key.parseKey (String.valueOf (key));
    }

    /* ------------------------------------------------------------ */
    /** Construct the key name.
     */
    private String m_name;
    /**
     * Each instance registers itself, including ones made in parseKey, so parsing the same unknown
     * name twice returns the same object and reports it only once.
     */
    private Key (String name)
    {
	m_name = name;
	m_keyNames.put (name, this);
    }
    
    /* ------------------------------------------------------------ */
    /** Get the Key's name   
     */
    public String getName()
    {
	return m_name;
    }

    /* ------------------------------------------------------------ */
    /** parseKey
     */
    public static Key parseKey (String name)
    {
	// Hashtable rejects a null key with NullPointerException, so name must not be null.
	Key ret = (Key) Key.m_keyNames.get (name);
	if (ret == null)
	{
	    // An unknown name is reported on standard output and then registered by the constructor,
	    // so later lookups of that name succeed silently.
	    System.out.println ("Unknown key name: " + name);
	    ret = new Key(name);
	}
	return ret;
    }

    /* ------------------------------------------------------------ */
    /** parseKeyChar
     */
    public static Key parseKeyChar (char key)
    {
	// parseKeyChar('q') becomes "Q" and returns VK_Q. Digits and '/' pass through unchanged.
	char k = Character.toUpperCase (key);
	return Key.parseKey(new Character (k).toString());
    }

    /* ------------------------------------------------------------ */
    /** parseKeyCode
     */
    public static Key parseKeyCode(int key)
    {
	// The AWT toolkit supplies the key text, so a code maps to a constant only when that text
	// equals a registered name such as "Home" or "F1"; otherwise a new Key is made.
	String name = KeyEvent.getKeyText(key);
	return Key.parseKey (name);
    }

    /* ------------------------------------------------------------ */
    /*************************** Key::Group *****************************/
    /* ------------------------------------------------------------ */
    /** Key::Group
     *
     * Format:    name + rest-of-spec
     *            (tab-separated)
     *
     * Names:
     *    Builtins: none
     *              fkeys
     *              alpha
     *              num
     *              nav
     *              edit
     *
     *    Dynamic:  "*kg" + unique number.
     *              
     * Rest of Spec:
     *    builtin group names and key names in any order.
     *    Keys are identified by Key.getName().
     */
    
    public static final class Group 
    {
	public static final Group EMPTY = new Group 
	    ("none",
	     new Key[] 
	    {
	    });

	public static final Group FKEYS = new Group
	    ("fkeys",
	     new Key[] 
	    {
		VK_ESCAPE, VK_F1,  VK_F2,  VK_F3,  VK_F4,
		VK_F5,     VK_F6,  VK_F7,  VK_F8,  VK_F9,
		VK_F10,    VK_F11, VK_F12, VK_F13, VK_F14,
		VK_F15,    VK_F16, VK_F17, VK_F18, VK_F19,
		VK_F20,    VK_F21, VK_F22, VK_F23, VK_F24,
	    });

	public static final Group ALPHA = new Group
	    ("alpha",
	     new Key[] 
	    {
		VK_A, VK_B, VK_C, VK_D, VK_E, VK_F, VK_G,
		VK_H, VK_I, VK_J, VK_K, VK_L, VK_M, VK_N,
		VK_O, VK_P, VK_Q, VK_R, VK_S, VK_T, VK_U,
		VK_V, VK_W, VK_X, VK_Y, VK_Z
	    });
	
	public static final Group NUMERIC = new Group
	    ("num",
	     new Key[]
	    {
		VK_0, VK_1, VK_2, VK_3, VK_4,
		VK_5, VK_6, VK_7, VK_8, VK_9
	    });
	
	public static final Group NAVIGATION = new Group
	    ("nav",
	     new Key[] 
	    {
		VK_HOME, VK_END
	    });

	public static final Group EDIT = new Group 
	    ("edit",
	     new Key[]
	    {
		VK_INSERT, VK_DELETE
	    });

	/**
	 * These are the groups parseBuiltinGroup can find by name; EMPTY is among them.
	 */
	private static final Group s_groups[] = 
	{
	    EMPTY,
	    FKEYS,
	    ALPHA,
	    NUMERIC,
	    NAVIGATION,
	    EDIT
	};

	/* -------------------- Data -------------------- */
	private String  m_name;
	/**
	 * Null until keys are added, because the name-only constructor leaves it null; every reader
	 * checks for null first.
	 */
	private Vector  m_keys;
	/**
	 * Null until the first addGroup; holds only direct member groups.
	 */
	private Vector  m_groups;

	/* -------------------- Unique -------------------- */
	private static int s_unique = 1;

	/* -------------------- getUniqueName -------------------- */
	private static synchronized String getUniqueName()
	{
	    // s_unique's initializer runs after the six built-in groups are built. The counter values
	    // they consume are therefore discarded, and the first group created afterwards is named
	    // *kg1. The method is synchronized so concurrent constructors never share a number.
	    String u = "*kg" + Integer.toString(s_unique);
	    s_unique += 1;
	    return u;
	}

	/* -------------------- Constructor -------------------- */
	private Group()
	{
	    m_name = Group.getUniqueName();
	}
	
	/**
	 * A static final String set from a literal is a compile-time constant, so getSpec and
	 * parseGroup can use it even while the built-in groups are being initialized.
	 */
	private static final String m_delimiter = "\t";
	
	/**
	 * The array elements are copied into a new Vector, so later changes to the array do not change
	 * the group; a null array throws NullPointerException.
	 */
	public Group (Key keys[])
	{
	    this();
	    m_keys = new Vector (keys.length);
	    for (int i=0; i < keys.length; i++)
		m_keys.addElement (keys[i]);
	}

	/* -------------------- addKey -------------------- */
	public void addKey (Key key)
	{
	    if (m_keys == null)
		m_keys = new Vector();
	    m_keys.addElement (key);
	    // This must follow the mutation so that a group whose spec was already handed out gets a
	    // new name before its changed spec is sent.
	    markChanged();
	}
    
	/* -------------------- addGroup -------------------- */
	private boolean hasGroup (Group group)
	{
	    // Only identity with this group and its direct members is checked, so adding the group to
	    // itself or adding the same member twice is ignored.
	    if (group == this)
		return true;
	    for (int i=0; m_groups != null && i<m_groups.size(); i++)
		if (group == (Group) m_groups.elementAt(i))
		    return true;
	    return false;
	}
	
	public void addGroup (Group group)
	{
	    // A duplicate add returns before markChanged, so the name stays unchanged.
	    if (hasGroup (group))
		return;
	    if (m_groups == null)
		m_groups = new Vector();
	    m_groups.addElement (group);
	    markChanged();
	}

	/* -------------------- Private Constructor -------------------- */
	private Group (String name, Key keys[])
	{
	    // The name is overwritten after the chained constructors have already taken a unique name,
	    // so built-in groups keep their fixed names.
	    this (keys);
	    m_name = name;
	}

	/**
	 * Unlike the other constructors, this one takes no unique number; parseGroup fills both lists
	 * through addGroup and addKey.
	 */
	private Group (String name)
	{
	    m_name = name;
	    m_keys = null;
	}

	/* -------------------- getName -------------------- */
	public String getName()
	{
	    return m_name;
	}

	/* -------------------- getSpec -------------------- */
	public String getSpec()
	{
	    StringBuffer spec = new StringBuffer();

	    // The order is name, then member group names, then key names. A group *kg3 holding group
	    // alpha and key F1 gives "*kg3\talpha\tF1".
	    spec.append (m_name);

	    if (m_groups != null)
	    {
		for (int i=0; i<m_groups.size(); i++)
		{
		    Group group = (Group) m_groups.elementAt(i);
		    spec.append (m_delimiter);
		    spec.append (group.getName());
		}
	    }       

	    if (m_keys != null)
	    {
		for (int i=0; i<m_keys.size(); i++)
		{
		    Key key = (Key) m_keys.elementAt(i);
		    spec.append (m_delimiter);
		    spec.append (key.getName());
		}       
	    }

	    /** If there's no rest of spec, append "none". */
	    if (spec.length() == m_name.length())
	    {
		spec.append (m_delimiter);
		spec.append (EMPTY.getName());
	    }
	    
	    return spec.toString();
	}
        
	/* -------------------- getNameOrNewSpec -------------------- */
	private boolean m_specSent = false;

	public String getNameOrNewSpec()
	{
	    // The first call returns the full spec and sets the flag. Later calls return just the name
	    // until markChanged clears the flag.
	    if (m_specSent)
	    {
		return getName();
	    }
	    else
	    {
		String spec = getSpec();
		m_specSent = true;
		return spec;
	    }
	}

	private void markChanged()
	{
	    // The rename happens only after a spec has been sent. An unsent group keeps its name,
	    // because its next getNameOrNewSpec will carry the full spec anyway.
	    if (m_specSent)
	    {
		m_name = getUniqueName();
		m_specSent = false;
	    }
	}

	/* -------------------- parseBuiltinGroup -------------------- */
	private static Group parseBuiltinGroup (String name)
	{
	    Group ret = null;

	    // A case-sensitive linear scan over the built-ins; a dynamic name such as "*kg1" returns
	    // null.
	    for (int i=0; i<s_groups.length; i++)
	    {
		if (name.equals (s_groups[i].getName()))
		{
		    ret = s_groups[i];
		    break;
		}
	    }
	    
	    return ret;
	}
	
	/* -------------------- parseGroup -------------------- */
	public static Group parseGroup (String group)
	{
	    Group ret = null;
	    
	    // An empty string maps to EMPTY; a null argument throws NullPointerException.
	    if (group.length() == 0)
	    {
		ret = EMPTY;
	    }
	    else
	    {
		// With returnDelims false, consecutive tabs are merged and empty fields are skipped. A
		// string made only of tabs makes nextToken throw NoSuchElementException.
		StringTokenizer st = new StringTokenizer 
		    (group, m_delimiter, false);
		
		String first = st.nextToken();
		
		// With two or more tokens a new named group is built. Its spec has not been sent, so the
		// adds below do not rename it. A single token is looked up only among the built-ins and
		// yields null otherwise.
		if (st.hasMoreTokens())
		{
		    ret = new Group (first);
		    while (st.hasMoreElements())
		    {
			String token = st.nextToken();
			// Any token that is not a built-in name becomes a key through parseKey.
			Group g = parseBuiltinGroup (token);
			if (g != null)
			    ret.addGroup (g);
			else
			    ret.addKey (Key.parseKey (token));
		    }
		}
		else
		    ret = parseBuiltinGroup (first);
	    }

	    return ret;
	}

        /* -------------------- hasKey -------------------- */
        public boolean hasKey (Key key)
        {
            // Key does not override equals, so contains matches by identity. Member groups are
            // then searched recursively, depth first, in insertion order.
            if (m_keys != null && m_keys.contains (key))
                return true;

            else if (m_groups != null)
            {
                for (int i=0; i<m_groups.size(); i++)
                {
                    Group group = (Group) m_groups.elementAt (i);
                    if (group.hasKey(key))
                        return true;
                }
            }
            return false;
        }
        
        
    }
}
