package com.evnorio.mypushop.data.mappers.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.evnorio.mypushop.data.mappers.gson.relationships.GsonRealmFieldDescriptor;
import com.evnorio.mypushop.data.mappers.gson.relationships.GsonRealmRelationshipStructure;
import com.evnorio.mypushop.data.mappers.gson.serializers.DateDeserializer;
import com.evnorio.mypushop.data.mappers.gson.serializers.DurationDeserializer;
import com.evnorio.mypushop.data.mappers.gson.serializers.UnmanagedJSonObjectDeserializer;
import com.evnorio.mypushop.data.models.Duration;
import com.evnorio.mypushop.data.models.UnmanagedJSonObject;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GsonRealmBuilder {
	private GsonBuilder gsonBuilder;
	private HashMap<Class, GsonRealmDeserializer> deserializerHashMap;
	
	// These are needed to maintain the correct json level
	private LinkedList<MyEntry<Class, JsonElement>> parentLevelHashMap;
	private LinkedList<JsonElement> parentLevelArray;
	
	// Utilities
	int treeLevel = 0;
	int treeLastLevel = 0;
	Realm realm;
	boolean writeOnRealmInstance;
	boolean readOnRealmInstance;
	GsonRealmRelationshipStructure RELATIONSHIPS = new GsonRealmRelationshipStructure();
	boolean autoRelationshipUpdate = false;
	
	// Classes to exclude from updating
	ArrayList<Class> notUpdateIfExistsList;
	
	// Constructors
	public GsonRealmBuilder(){
		this.createGsonBuilder(null);
	}
	public GsonRealmBuilder(GsonBuilder gsonBuilder){
		this.createGsonBuilder(gsonBuilder);
	}
	
	/**
	 * Set a one to none relationship between two classes:
	 * A->B like 1 Team to N Players but not B->a Player to N Teams
	 *
	 * @param A The parent class (the start of the arrow)
	 * @param AArrayFieldName The field name of the parent class that hold an array of class children
	 * @param B The child class (the far end of the arrow)
	 * @param BParentFieldName The field name of the child class that contains the parent object
	 * @param AIsNullable Check if the parent is nullable or not (true mean is nullable, false mean cannot be null, at least one parent is needed, in this case a team is needed)
	 * @return this builder
	 */
	public GsonRealmBuilder setAutoRelation(Class A, String AArrayFieldName, Class B, String BParentFieldName, boolean AIsNullable){
		this.RELATIONSHIPS.set(A, AArrayFieldName, B, BParentFieldName, AIsNullable);
		// Setting a relation also turns on auto relation updates for the next create call.
		this.autoRelationshipUpdate = true;
		return this;
	}
	public GsonRealmBuilder setAutoRelations(GsonRealmRelationshipStructure relationships){
		this.RELATIONSHIPS = relationships;
		this.autoRelationshipUpdate = true;
		return this;
	}
	
	public GsonBuilder getGsonBuilder(){
		return this.gsonBuilder;
	}
	
	// REALM Instantiations
	
	public <T extends RealmObject> List<T> createAndGetFromJSONArray( String json, Class<T[]> clazz ){
		return this.createAndGetFromJSONArray(json, clazz, null, false);
	}
	public <T extends RealmObject> List<T> createAndGetFromJSONArray( String json, Class<T[]> clazz, RealmConfiguration realmConfigurations ){
		return this.createAndGetFromJSONArray(json, clazz, realmConfigurations, false);
	}
	public <T extends RealmObject> List<T> createAndGetFromJSONArray( String json, Class<T[]> clazz, RealmConfiguration realmConfigurations, boolean onlyRead){
		this.openRealm(realmConfigurations, onlyRead);
		
		List<T> result = new RealmList<T>();
		try {
		result.addAll(Arrays.asList(this.gsonBuilder.create().fromJson(json, clazz)));
		
		if(this.writeOnRealmInstance){
			this.realm.beginTransaction();
			// Stores or updates the objects, then returns detached copies that stay usable after
			// the realm is closed below.
			result = this.realm.copyFromRealm(this.realm.copyToRealmOrUpdate(result));
			this.realm.commitTransaction();
		}
		} finally {
			if(this.writeOnRealmInstance && this.realm.isInTransaction())
				this.realm.cancelTransaction();
			this.closeRealm();
		}
		
		return result;
	}
	public <T extends RealmObject> T createAndGetFromJSON(String json, Class<T> clazz){
		return this.createAndGetFromJSON(json, clazz, null, false);
	}
	public <T extends RealmObject> T createAndGetFromJSON(String json, Class<T> clazz, RealmConfiguration realmConfigurations){
		return this.createAndGetFromJSON(json, clazz, realmConfigurations, false);
	}
	public <T extends RealmObject> T createAndGetFromJSON(String json, Class<T> clazz, RealmConfiguration realmConfigurations, boolean onlyRead){
		this.openRealm(realmConfigurations, onlyRead);
		T result;
		try {
			result = this.gsonBuilder.create().fromJson(json, clazz);
			if(this.writeOnRealmInstance){
				this.realm.beginTransaction();
				result = this.realm.copyFromRealm(this.realm.copyToRealmOrUpdate(result));
				this.realm.commitTransaction();
			}
		} finally {
			if(this.writeOnRealmInstance && this.realm.isInTransaction())
				this.realm.cancelTransaction();
			this.closeRealm();
		}
        return result;
    }
	
	private void openRealm(RealmConfiguration realmConfigurations, boolean onlyRead){
		// The flags are reset on every call. Without a configuration nothing is read from or
		// written to a realm.
		this.writeOnRealmInstance = false;
		this.readOnRealmInstance = false;
		this.parentLevelHashMap.clear();
		this.treeLevel = 0;
		this.treeLastLevel = 0;
		
		if (realmConfigurations != null) {
			this.writeOnRealmInstance = !onlyRead;
			this.readOnRealmInstance = true;
			this.realm = Realm.getInstance(realmConfigurations);
		}
	}
	
	private void closeRealm(){
		this.writeOnRealmInstance = false;
		this.readOnRealmInstance = false;
		if(this.realm != null)
				this.realm.close();
		// Auto relations are turned off after every call, so they must be set again before the
		// next create call.
		this.autoRelationshipUpdate = false;
	}
	
	private void createGsonBuilder(GsonBuilder builder){
		this.gsonBuilder = builder;
		if(this.gsonBuilder == null)
			this.gsonBuilder = new GsonBuilder();
		this.notUpdateIfExistsList = new ArrayList<>();
		this.deserializerHashMap = new HashMap<>();
		this.parentLevelArray = new LinkedList<>();
		this.parentLevelHashMap = new LinkedList<>();
		this.gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
									@Override
									public boolean shouldSkipField(FieldAttributes f) {
										// Skips fields declared on RealmObject itself, so only the
										// model's own fields are mapped.
										return f.getDeclaringClass().equals(RealmObject.class);
									}

									@Override
									public boolean shouldSkipClass(Class<?> clazz) {
										return false;
									}
								})
				.registerTypeAdapter(Date.class, new DateDeserializer())
				.registerTypeAdapter(Duration.class, new DurationDeserializer())
				.registerTypeAdapter(UnmanagedJSonObject.class, new UnmanagedJSonObjectDeserializer())
				.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
				.registerTypeAdapterFactory(new TypeAdapterFactory() {
					@Override
					public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
						// The delegate skips this factory, so reading through it does not recurse
						// back here.
						final TypeAdapter<T> originalTypeAdapter = gson.getDelegateAdapter(this, type);
						// Only alter operations for realm
						if (type.getRawType() == RealmObject.class || type.getType() == RealmObject.class || RealmObject.class.isAssignableFrom(type.getRawType())) {
							return new TypeAdapter<T>() {
								@Override
								public void write(JsonWriter out, T value) throws IOException {
									JsonElement tree = originalTypeAdapter.toJsonTree(value);
									gson.toJson(tree, out);
								}
								@Override
								public T read(JsonReader in) throws IOException {
									// The whole element is parsed first, so a bare id can be told
									// apart from a full object.
									JsonElement jsonElement = new JsonParser().parse(in);
									// Integer and String reader
									T result = null;
									if (jsonElement.isJsonPrimitive()) {
										if (!GsonRealmBuilder.this.readOnRealmInstance) {
											// Without a realm a bare id cannot be resolved, so an
											// empty object is built and the id is dropped.
											return originalTypeAdapter.fromJsonTree(new JsonObject());
										}
										// The primary key field is looked up in the schema by the
										// class's simple name.
										String keyField = realm.getSchema().get(type.getRawType().getSimpleName()).getPrimaryKey();
										String updateJSONString = null;

										// Build the JSON Tree to find or create the object
										JsonPrimitive jsonPrimitive = (JsonPrimitive) jsonElement;
										if (jsonPrimitive.isNumber()) {// Instance of Integer
											int elementId = jsonElement.getAsInt();
											result = (T) realm.where((Class<RealmObject>) type.getType()).equalTo(keyField, elementId).findFirst();
											// A numeric id is read as int and written into the
											// JSON directly. A string id goes through JsonObject
											// so the value is escaped.
											updateJSONString = "{\"" + keyField + "\":" + elementId + "}";
										} else if (jsonPrimitive.isString()) {
											String elementId = jsonElement.getAsString();
											result = (T) realm.where((Class<RealmObject>) type.getType()).equalTo(keyField, elementId).findFirst();
											JsonObject updateJSON = new JsonObject();
											updateJSON.addProperty(keyField, elementId);
											updateJSONString = updateJSON.toString();
										}

										// If writable and not found, create and get the object from the db
										if (GsonRealmBuilder.this.writeOnRealmInstance && result == null) {
											realm.beginTransaction();
											result = (T) realm.createOrUpdateObjectFromJson((Class<RealmObject>) type.getType(), updateJSONString);
											realm.commitTransaction();
										}
										// If is not writable, but already existent, copy from the realm instance to return the object (to make it fully editable)
										if (GsonRealmBuilder.this.writeOnRealmInstance == false && result != null){
											result = (T) realm.copyFromRealm((RealmObject) result);
										}
									} else {

										// Auto relationship builder: link the parent object to this one
										GsonRealmBuilder.this.treeLevel += 1;
										if(GsonRealmBuilder.this.autoRelationshipUpdate && GsonRealmBuilder.this.writeOnRealmInstance && jsonElement != null && !jsonElement.isJsonNull()){
											String keyField = realm.getSchema().get(type.getRawType().getSimpleName()).getPrimaryKey();
											// Picks the parent entry for this object from how far
											// the depth has dropped since the last object entered.
											// For example, with 3 entries, treeLastLevel 3 and
											// treeLevel 2, the index is 3 - 1 - 2 = 0.
											int lastIndexOfParents = parentLevelHashMap.size() - (treeLastLevel - treeLevel) - 2;

											if(parentLevelHashMap.size() > 0 && lastIndexOfParents >= 0 && parentLevelHashMap.get(lastIndexOfParents).getValue() != null){
												// The relation is registered under the parent's array field, whichever of its
												// fields that is.
												GsonRealmFieldDescriptor fieldDescriptor = null;
												for (Field parentField : parentLevelHashMap.get(lastIndexOfParents).getKey().getDeclaredFields())
													if (fieldDescriptor == null)
														fieldDescriptor = GsonRealmBuilder.this.RELATIONSHIPS.get(parentLevelHashMap.get(lastIndexOfParents).getKey(), parentField.getName(), type.getRawType());
												if (fieldDescriptor != null) {
													String fieldName = fieldDescriptor.getFieldName();
													// For an array field, the parent key is appended to
													// any existing array. For a single field, the parent
													// is set only when the JSON leaves it undefined.
													if (fieldDescriptor.getFieldIsArray()) {
														if (jsonElement.getAsJsonObject().get(fieldName) != null) {
															jsonElement.getAsJsonObject().getAsJsonArray(fieldName).add(parentLevelHashMap.get(lastIndexOfParents).getValue());
														} else {
															// is undefined
															JsonArray setJsonArray = new JsonArray();
															setJsonArray.add(parentLevelHashMap.get(lastIndexOfParents).getValue());
															jsonElement.getAsJsonObject().add(fieldName, setJsonArray);

														}
													} else {
														if (jsonElement.getAsJsonObject().get(fieldName) == null) { //set if is not defined
															jsonElement.getAsJsonObject().add(fieldName, parentLevelHashMap.get(lastIndexOfParents).getValue());
														}
													}
												}
											}
											// Records this object's class and primary key value so
											// that nested children read later can link back to it.
											// An entry is only added when auto relations are on
											// and the realm is writable.
											parentLevelHashMap.add(new MyEntry(type.getRawType(), jsonElement.getAsJsonObject().get(keyField)));
										}
										// Remembers the depth of the last object entered. The
										// parent index of the next object is computed from this.
										GsonRealmBuilder.this.treeLastLevel = GsonRealmBuilder.this.treeLevel;

										boolean created = false;
										// Check that the object doesn't already exists accordingly to the notUpdateIfExistsList
										if (GsonRealmBuilder.this.readOnRealmInstance && GsonRealmBuilder.this.notUpdateIfExistsList.contains(type.getType())){
											String keyField = realm.getSchema().get(type.getRawType().getSimpleName()).getPrimaryKey();
											// The primary key must be present in the JSON. A
											// number is matched as int, anything else as a string.
											if(jsonElement.getAsJsonObject().get(keyField).getAsJsonPrimitive().isNumber())
												result = (T) realm.where((Class<RealmObject>) type.getType()).equalTo(keyField, jsonElement.getAsJsonObject().get(keyField).getAsInt()).findFirst();
											else
												result = (T) realm.where((Class<RealmObject>) type.getType()).equalTo(keyField, jsonElement.getAsJsonObject().get(keyField).getAsString()).findFirst();
											// An existing record is returned as a detached copy.
											// Deserialization is then skipped, so the JSON does
											// not overwrite it.
											if(result != null) {
												result = (T) realm.copyFromRealm((RealmObject) result);
												created = true;
											}
										}

										if(created == false) { // If the model has not been retrieved from the db and the notupdateifexist checker

											// This check is needed to pre-modify the jsonElements before using the reflection
											// deserialization
											boolean hasDeserializer = deserializerHashMap.containsKey(type.getType());
											if(hasDeserializer)
												jsonElement = deserializerHashMap.get(type.getType()).onPreDeserialize(jsonElement, type.getType(), realm);
											// Create the T object from tree
											result = originalTypeAdapter.fromJsonTree(jsonElement);
											if(hasDeserializer)
												result = (T) deserializerHashMap.get(type.getType()).onPostDeserialize(result, jsonElement, type.getType(), realm);

										}

										GsonRealmBuilder.this.treeLevel -= 1;
									}
									return result;
								}
							};
						}
						return null;
					}
				});
	}
	
	/**
	 * Deserializers are matched by the exact class they were registered with, not by subclass.
	 */
	public GsonRealmBuilder addDeserializer(Class realmObjectClass, GsonRealmDeserializer realmDeserializer){
		this.deserializerHashMap.put(realmObjectClass, realmDeserializer);
		return this;
	}
	
	/**
	 * Records of these classes that already exist are returned as stored, and the incoming JSON is
	 * ignored.
	 */
	public GsonRealmBuilder setNotUpdateIfExists(Class realmObjectClass){
		this.notUpdateIfExistsList.add(realmObjectClass);
		return this;
	}
	
	// GSON MANAGED SUB-CLASS OVERRIDE
	public interface GsonRealmDeserializer<T> {
		public JsonElement onPreDeserialize(JsonElement jsonElement, Type type, Realm realm);
		public T onPostDeserialize(T realmObject, JsonElement jsonElement, Type type, Realm realm);
	}
	
	/**
	 * Key-Value pair custom map implementation to use the class type as the key but keep the jsonelement as the value (to be set later)
	 */
	private final class MyEntry<K, V> implements Map.Entry<K, V> {
		private final K key;
		private V value;
		
		public MyEntry(K key, V value) {
			this.key = key;
			this.value = value;
		}
		
		@Override
		public K getKey() {
			return key;
		}
		
		@Override
		public V getValue() {
			return value;
		}
		
		@Override
		public V setValue(V value) {
			V old = this.value;
			this.value = value;
			return old;
		}
	}
	
}
