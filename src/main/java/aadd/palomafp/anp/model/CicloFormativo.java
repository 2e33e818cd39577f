/*
 * Plain data holder for one training cycle. The XML reader fills it through its setters, and the
 * service reads it to check the family and training-type references before inserting it. Accessor
 * names do not match field names, and the training-type pair is written differently:
 * getcodTipoFormacion versus setCodigo_tipo_formacion. Callers must use these exact names.
 */
package aadd.palomafp.anp.model;

/**
 * POJO que representa un ciclo formativo.
 * <p>
 * Contiene además información sobre la familia profesional y el tipo de
 * formación asociados al ciclo, referenciando sus respectivos códigos.
 * </p>
 *
 * @see aadd.palomafp.anp.model.FamiliaProfesional
 */
public class CicloFormativo {

	/** Código único del ciclo formativo */
	private String codigo;

	/** Nombre corto del ciclo formativo */
	private String nombreCorto;

	/** Nombre largo del ciclo formativo */
	private String nombreLargo;

	/** Número de horas de duración del ciclo formativo */
	private int horas_duracion;

	/** Código de la familia profesional a la que pertenece el ciclo */
	private String codFamilia;

	/** Código del tipo de formación */
	private String codTipoFormacion;

	/**
	 * Constructor vacío.
	 */
	public CicloFormativo() {
	}

	/**
	 * Constructor con todos los campos.
	 *
	 * @param codigo             código único del ciclo
	 * @param nombre_corto       nombre corto
	 * @param nombre_largo       nombre largo
	 * @param horas_duracion     número de horas
	 * @param codigo_familia     código de la familia profesional
	 * @param codTipoFormacion   código del tipo de formación
	 */
	public CicloFormativo(String codigo, String nombre_corto, String nombre_largo, int horas_duracion,
			String codigo_familia, String codTipoFormacion) {
		super();
		// Values are stored as given, with no null or range checks; hours are validated only in
		// the XML reader before the setter is called.
		this.codigo = codigo;
		this.nombreCorto = nombre_corto;
		this.nombreLargo = nombre_largo;
		this.horas_duracion = horas_duracion;
		this.codFamilia = codigo_familia;
		this.codTipoFormacion = codTipoFormacion;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getNombre_corto() {
		return nombreCorto;
	}

	public void setNombre_corto(String nombre_corto) {
		this.nombreCorto = nombre_corto;
	}

	public String getNombre_largo() {
		return nombreLargo;
	}

	public void setNombre_largo(String nombre_largo) {
		this.nombreLargo = nombre_largo;
	}

	/**
	 * Returns 0 on an object made with the empty constructor until setHoras_duracion is called,
	 * because the field is a primitive int.
	 */
	public int getHoras_duracion() {
		return horas_duracion;
	}

	public void setHoras_duracion(int horas_duracion) {
		this.horas_duracion = horas_duracion;
	}

	/**
	 * Devuelve el código de la familia profesional del ciclo.
	 *
	 * @return código de la familia profesional
	 */
	public String getCodigo_familia() {
		// The service passes this value straight to the family lookup to decide whether the cycle
		// can be inserted.
		return codFamilia;
	}

	public void setCodigo_familia(String codigo_familia) {
		this.codFamilia = codigo_familia;
	}

	/**
	 * Devuelve el código del tipo de formación del ciclo.
	 *
	 * @return código del tipo de formación
	 */
	public String getcodTipoFormacion() {
		// The service passes this value straight to the training-type lookup, together with the
		// family code, before inserting.
		return codTipoFormacion;
	}

	public void setCodigo_tipo_formacion(String codigo_tipo_formacion) {
		this.codTipoFormacion = codigo_tipo_formacion;
	}
}
