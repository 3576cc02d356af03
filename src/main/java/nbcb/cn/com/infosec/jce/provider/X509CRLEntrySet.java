/*
 * Implements Set by passing every operation on to a list, so elements keep their insertion order
 * and iteration follows that order. add appends without looking for an equal element, so
 * duplicates can be stored and are counted by size.
 */
package nbcb.cn.com.infosec.jce.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class X509CRLEntrySet implements Set
{

	/**
	 * contains and remove scan this list and compare with equals, and remove drops only the first
	 * match.
	 */
	private ArrayList entrys =new ArrayList();

	@Override
	public int size()
	{
		return entrys.size();
	}

	@Override
	public boolean isEmpty()
	{
		return entrys.isEmpty();
	}

	@Override
	public boolean contains(Object o)
	{
		return entrys.contains(o);
	}

	@Override
	public Iterator iterator()
	{
		return entrys.iterator();
	}

	@Override
	public Object[] toArray()
	{
		return entrys.toArray();
	}

	@Override
	public Object[] toArray(Object[] a)
	{
		// Follows List.toArray(T[]): it fills a if a is large enough, and otherwise returns a new
		// array of the same runtime type.
		return entrys.toArray(a);
	}

	@Override
	public boolean add(Object o)
	{
		return entrys.add(o);
	}

	@Override
	public boolean remove(Object o)
	{
		return entrys.remove(o);
	}

	@Override
	public boolean containsAll(Collection c)
	{
		return entrys.containsAll(c);
	}

	@Override
	public boolean addAll(Collection c)
	{
		return entrys.addAll(c);
	}

	@Override
	public boolean retainAll(Collection c)
	{
		return entrys.retainAll(c);
	}

	@Override
	public boolean removeAll(Collection c)
	{
		return entrys.removeAll(c);
	}

	@Override
	public void clear()
	{
		entrys.clear();
	}

}
