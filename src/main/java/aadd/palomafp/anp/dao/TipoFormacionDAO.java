package aadd.palomafp.anp.dao;

import aadd.palomafp.anp.exception.FormationException;
import aadd.palomafp.anp.model.TipoFormacion;

/**
 * Interfaz de acceso a datos para la entidad TipoFormacion.
 * Define las operaciones de consulta necesarias.
 */
public interface TipoFormacionDAO {

    /**
     * Busca un tipo de formación por su código
     *
     * @param codigo Código del tipo de formación
     * @return Objeto TipoFormacion correspondiente o null si no existe
     * @throws FormationException si ocurre algún error
     */
    public TipoFormacion findById(String codigo) throws FormationException;
}
