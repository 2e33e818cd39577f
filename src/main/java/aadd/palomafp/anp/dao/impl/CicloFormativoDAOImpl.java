/*
 * Maps CicloFormativo objects to and from rows using SQL text stored under the sql.ciclo keys in
 * the configuration. Each method opens its own connection and closes it, together with the
 * statement, when it ends, so every call runs on a separate connection. SQL errors are printed and
 * rethrown as FormationException carrying the cycle code.
 */
package aadd.palomafp.anp.dao.impl;

import aadd.palomafp.anp.conexion.ConexionDB;
import aadd.palomafp.anp.conexion.ConfigConexion;
import aadd.palomafp.anp.dao.CicloFormativoDAO;
import aadd.palomafp.anp.exception.FormationException;
import aadd.palomafp.anp.model.CicloFormativo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Implementación del acceso a datos para la entidad CicloFormativo.
 * Permite insertar y consultar ciclos formativos en la base de datos.
 */
public class CicloFormativoDAOImpl implements CicloFormativoDAO {

    /**
     * Consulta un ciclo formativo a partir de su código
     *
     * @param codigo Código del ciclo formativo
     * @return CicloFormativo si existe, null en caso contrario
     * @throws FormationException si ocurre algún error de acceso a datos
     */
    @Override
    public CicloFormativo findById(String codigo) throws FormationException {
        String sql = ConfigConexion.get("sql.ciclo.porId");
        try (Connection con = ConexionDB.getConexion();
             PreparedStatement ps = con.prepareStatement(sql)) {

            // The code fills the single placeholder of the configured lookup query.
            ps.setString(1, codigo);

            try (ResultSet rs = ps.executeQuery()) {
                // Only the first row is read, and with no row the method returns null. The column
                // names read here must match those the configured query selects.
                if (rs.next()) {
                    return new CicloFormativo(
                            rs.getString("codigo"),
                            rs.getString("nombre_corto"),
                            rs.getString("nombre_largo"),
                            rs.getInt("horas_duracion"),
                            rs.getString("codigo_familia"),
                            rs.getString("codigo_tipo_formacion")
                    );
                }
                return null;
            }

        } catch (SQLException e) {
            e.printStackTrace();
            throw new FormationException("Error al consultar el ciclo formativo " + codigo + ": " + e.getMessage(), e);
        }
    }

    /**
     * Inserta un nuevo ciclo formativo en la base de datos
     *
     * @param cf CicloFormativo a insertar
     * @throws FormationException si ocurre algún error de acceso a datos
     */
    @Override
    public void insert(CicloFormativo cf) throws FormationException {
        String sql = ConfigConexion.get("sql.ciclo.insert");
        try (Connection con = ConexionDB.getConexion();
             PreparedStatement ps = con.prepareStatement(sql)) {

            // These parameter positions fix the column order the configured insert must use: code,
            // short name, long name, hours, family code and training-type code.
            ps.setString(1, cf.getCodigo());
            ps.setString(2, cf.getNombre_corto());
            ps.setString(3, cf.getNombre_largo());
            ps.setInt(4, cf.getHoras_duracion());
            ps.setString(5, cf.getCodigo_familia());
            ps.setString(6, cf.getcodTipoFormacion());

            // The affected row count is not checked, so success means only that no SQLException
            // was raised.
            ps.executeUpdate();
        } catch (SQLException e) {
        e.printStackTrace();
        throw new FormationException("Error al insertar el ciclo formativo " + cf.getCodigo() + ": " + e.getMessage(), e);

        }

    }


}
