/*
 * Keeps an ordered list of models and also inherits the keyed attributes of the model it extends,
 * so one container carries both per-item values and values shared by the whole list.
 */
package com.syderel.cgv.movieapp.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CGVMovieAppModelContainer<Model extends CGVMovieAppModel> extends CGVMovieAppModel implements 
Iterable<Model>,Serializable{

	private static final long serialVersionUID = 5654676562017206443L;

	private List<Model> models = new ArrayList<Model>();

	public void clear(){
		models.clear();
	}
	
	public boolean isEmpty(){
		return models.isEmpty();
	}
	
	public int count() {
		return models.size();
	}

	public Model get(int index) {
		// An index at or past the end yields null rather than throwing; a negative index still
		// throws.
		return models.size()>index?models.get(index):null;
	}

    public Model getFirst() {
		return !isEmpty()?models.get(0):null;
	}

    public Model getLast() {
		return !isEmpty()?models.get(count()-1):null;
	}

	public List<Model> getSubModels(int fromIndex, int toIndex) {
		// On an empty list this returns null; otherwise the returned view is backed by the list,
		// so changes to either show in the other.
		return !isEmpty()?models.subList(fromIndex, toIndex):null;
	}

	public void add(Model model) {
		models.add(model);
	}

    public void add(int index, Model model) {
        models.add(index, model);
    }

	public void addAll(List<Model> models) {
		if(models != null)
			this.models.addAll(models);
	}

	public Model remove(int index){
		return models.remove(index);
	}

	public void remove(Model model){
		models.remove(model);
	}

	public List<Model> getModels(){
		// Callers get a read-only view, so additions must go through add or addAll.
		return Collections.unmodifiableList(models);
	}

	@Override
	public Iterator<Model> iterator() {
		return models.iterator();
	}
}
