/*
 * Flattens objects into HTTP name/value pairs by reflecting over fields marked with KeyAttribute.
 * marshal accepts one object or a List of them and skips null elements. A marked field of
 * primitive, string-like, numeric, boolean or character type becomes one pair. Any other marked
 * field is recursed into, so a nested object adds its own pairs to the same list.
 */
package com.syderel.cgv.movieapp.common.protocol;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HttpParamMashaller implements BasicMarshaller {
	
	@Override
	public void marshal( Object obj, List params ) throws IOException {
		// A null obj is not a List, so it becomes a one-element list holding null, which
		// marshalForObjectList skips; no pairs are added.
		marshalForObjectList((obj instanceof List) ? (List<Object>)obj : Arrays.asList(obj), params);
	}

	private void marshalForObjectList( List<Object> objs, List<NameValuePair> params ) throws IOException {
		for( Object o : objs ){
			if( o != null ) {
				buildParam( o, params);
			}
		}
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private <NamedPair extends BasicNameValuePair> void buildParam( Object obj, List<NameValuePair> params ){
		
		// Only fields declared on the object's own class are visited, in getDeclaredFields order;
		// inherited fields contribute nothing.
		for( Field f : obj.getClass().getDeclaredFields()){
			KeyAttribute key = f.getAnnotation(KeyAttribute.class);
			if( key != null ){
				// isAssignableFrom(String.class) is also true for fields typed Object or
				// CharSequence. Those, and boxed numbers, booleans and characters, are treated as
				// values and stringified.
				if( f.getType().isPrimitive() || f.getType().isAssignableFrom(String.class)
						|| Number.class.isAssignableFrom(f.getType()) || f.getType() == Boolean.class || f.getType() == Character.class){
					String keyValue = getQueryParamKey(key,f,obj);
					Object valueData = getQueryParamValue(f,obj);
					// A null value adds no pair, so the name is omitted from the request rather
					// than sent empty.
					if( valueData != null ){
						params.add(getValuePair(keyValue, String.valueOf(valueData)));
					}
				}else{
					Object child = getQueryParamValue(f, obj );
					if( child != null ){
						buildParam(child, params );
					}
				}
			}
		}
	}

	private String getQueryParamKey( KeyAttribute attr, Field field, Object object){
		String keyValue = attr.value();
		// An empty annotation value falls back to the field name; for example, a marked field
		// movieCd with no value yields the key movieCd.
		return (keyValue == null || keyValue.length() == 0) ? field.getName() : keyValue;
	}
	
	private Object getQueryParamValue( Field field, Object object ){
		Object o = null;
		try{
			if( Modifier.isPublic(field.getModifiers())){
				o = field.get(object);
			}else{
				// For field title this looks up getTitle, and only among methods declared on the
				// object's own class.
				String methodName = "get"+field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1);
				Method method = object.getClass().getDeclaredMethod(methodName);
				o = method.invoke(object);
			}
		}catch(Exception e){
			// Any reflection failure returns null, which the caller treats as absent: no pair is
			// added and no nested object is visited.
			e.printStackTrace();
		}
		return o;
	}
	
	private NameValuePair getValuePair( String key, String value ){
		return new BasicNameValuePair(key, value);
	}

}
